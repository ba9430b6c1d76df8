/*
 * Posts one notification with the app name and a random line from notification_content; tapping it
 * opens MainActivity.
 */
package dev.rensafen.resaix.utils.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.master.girls.skins.collection.R

import dev.rensafen.resaix.ui.MainActivity

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        val launchIntent = Intent(Intent.ACTION_MAIN).apply {
            setClass(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of
            // stacking a copy; NEW_TASK is needed to start it from a receiver.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val pendingIntent = PendingIntent.getActivity(
            context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The fixed id 1628 makes each notification replace the last; on Android 8 and later
        // channel "one" must exist for it to appear.
        NotificationCompat.Builder(context, "one").apply {
            setContentTitle(context.getString(R.string.app_name))

            // random() throws if the array is empty.
            context.resources.getStringArray(R.array.notification_content)
                .random().let { setContentText(it) }

            setContentIntent(pendingIntent)
            setSmallIcon(R.mipmap.ic_launcher)
            setAutoCancel(true)
        }.run { NotificationManagerCompat.from(context).notify(1628, build()) }

    }
}
