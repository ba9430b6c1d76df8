/*
 * After the device boots, schedules an inexact daily wake-up alarm whose broadcast goes to
 * AlarmReceiver, which posts the notification; other broadcasts are ignored. A reboot clears
 * alarms, so they are set again here.
 */
package dev.rensafen.resaix.utils.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PhoneStartUpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 for
        // AlarmReceiver before the new one is made.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // first alarm one day and one minute from now, then daily
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 24 * 60 * 60 * 1000 + 60_000,
                    AlarmManager.INTERVAL_DAY,
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        Intent(context.applicationContext, AlarmReceiver::class.java),
                        PendingIntent.FLAG_CANCEL_CURRENT
                    )
                )
        }
    }
}
