/*
 * Covers the app returning to the foreground with an app-open ad that is cached, stale, blocked or
 * not wanted. Also covers the chain from boot to the daily reminder notification. toBackground and
 * toForeground move the activity through its lifecycle, and each test sets the fill flags first to
 * decide whether ad loads succeed.
 */
package dev.rensafen.resaix

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.ads.AppOpenAdCache
import app.ads.AppOpenAdController
import app.master.girls.skins.collection.R
import app.status.AdsStatus
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import dev.rensafen.resaix.ui.MainActivity
import dev.rensafen.resaix.utils.receivers.AlarmReceiver
import dev.rensafen.resaix.utils.receivers.PhoneStartUpReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

class ForegroundAndReminderTest : AppTestBase() {

    private fun toBackground() {
        controller().pause().stop()
        // Waits a simulated second, because the process lifecycle reports going to the background
        // only after a short delay.
        idle(1_000)
    }

    private fun toForeground() {
        controller().restart().resume()
        idle()
    }

    @Test
    fun comingBackShowsTheCachedAppOpenAd() {
        // Set before launch so that an app-open ad is cached during startup.
        AppOpenAd.fill = true
        launchPastStart()
        assertNotNull(AppOpenAdController.appOpenAd)
        toBackground()
        toForeground()

        // Shown, then dismissed: the used ad is dropped and a fresh one loads
        assertNull(AppOpenAdController.appOpenAd)
        assertFalse(AppOpenAdController.fullScreenShowing)
        idle(1_000)
        assertNotNull(AppOpenAdController.appOpenAd)
    }

    @Test
    fun aStaleAdFallsBackToAnInterstitialAndReloads() {
        AppOpenAd.fill = true
        launchPastStart()
        val stale = AppOpenAdController.appOpenAd
        // Backdates the last load by 4 × 3600 × 1000 = 14,400,000 ms, which is four hours, so the
        // held ad counts as stale.
        AppOpenAdCache.lastOpenAdTime = Date().time - 4 * 3600 * 1000L
        toBackground()
        InterstitialAd.fill = true

        toForeground()
        idle(1_000)

        assertNotNull("an interstitial was asked for", AppOpenAdController.interstitialAd)
        assertTrue(AppOpenAdController.appOpenAd !== stale)
        // A load time within the last minute shows that a new app-open ad was requested on return.
        assertTrue(Date().time - AppOpenAdCache.lastOpenAdTime < 60_000)
    }

    @Test
    fun nothingIsShownOverAFullScreenAdOrWhenSubscribed() {
        AppOpenAd.fill = true
        launchPastStart()
        val ad = AppOpenAdController.appOpenAd
        toBackground()
        // A full-screen ad that is already showing blocks the app-open ad; assertSame checks that
        // the same object is still held, unused.
        AppOpenAdController.fullScreenShowing = true
        toForeground()
        assertSame(ad, AppOpenAdController.appOpenAd)

        toBackground()
        AppOpenAdController.fullScreenShowing = false
        App.adsStatus = AdsStatus.ENABLED
        toForeground()
        assertSame(ad, AppOpenAdController.appOpenAd)
    }

    @Test
    fun afterBootTheDailyReminderIsScheduledAndPosted() {
        val app = App.INSTANCE
        // The manifest must list PhoneStartUpReceiver for boot; the receiver is then called
        // directly rather than through a broadcast.
        val bootReceivers = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED), 0)
        assertTrue(bootReceivers.any { it.activityInfo.name == PhoneStartUpReceiver::class.java.name })

        PhoneStartUpReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // The first firing is one day plus a minute ahead: 86,400,000 + 60,000 = 86,460,000 ms,
        // with 5,000 ms allowed for the time spent since scheduling.
        assertEquals((AlarmManager.INTERVAL_DAY + 60_000).toDouble(), (alarm.triggerAtMs - System.currentTimeMillis()).toDouble(), 5_000.0)
        // The alarm's saved intent is handed to AlarmReceiver by hand, as the alarm would deliver
        // it.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, fired.component!!.className)

        AlarmReceiver().onReceive(app, fired)

        val notifications = app.getSystemService(NotificationManager::class.java)
        // Channel one exists because App.onCreate registered it at startup.
        assertNotNull(notifications.getNotificationChannel("one"))
        val reminder = shadowOf(notifications).getNotification(1628)
        assertEquals("one", reminder.channelId)
        assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE))
        // The text may be any entry of notification_content, so only membership is checked.
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString() in app.resources.getStringArray(R.array.notification_content))
        assertEquals(MainActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun otherIntentsScheduleNoReminder() {
        // ACTION_MAIN is not the boot action, so the receiver sets no alarm.
        PhoneStartUpReceiver().onReceive(App.INSTANCE, Intent(Intent.ACTION_MAIN))
        assertTrue(shadowOf(App.INSTANCE.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }
}
