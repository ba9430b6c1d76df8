/*
 * Prepares process-wide state when Android creates the application: onCreate first stores the
 * instance in INSTANCE, then constructs AppOpenManager and registers the notification channel.
 * INSTANCE is lateinit, so any read before onCreate throws; BillingManager reads it when first
 * used.
 */
package dev.rensafen.resaix

import android.app.Application
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.master.girls.skins.collection.R
import app.status.AdsStatus
import dev.rensafen.resaix.utils.AppOpenManager

class App : Application() {

    companion object {
        lateinit var INSTANCE: App

        /**
         * ENABLED while the ad-free subscription is active.
         */
        @JvmField
        var adsStatus = AdsStatus.DISABLED
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        AppOpenManager(this)
        // The channel AlarmReceiver posts the daily reminder to
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("one", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.app_name))
                .build()
        )
    }
}
