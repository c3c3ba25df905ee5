/*
 * Schedules, cancels and fills the app's notifications. updateNotifyConsumptionData reads total
 * mobile and Wi-Fi usage since the current cycle start in the background and passes both byte
 * counts to Notification. The alarm methods come in pairs: schedulePersistentNotification fires
 * PersistentNotification once right away, and cancelPersistentNotification removes both its alarm
 * and its notification, while scheduleAlert and cancelAlarm do the same for AlertNotification per
 * AlertType. Each cancel rebuilds a PendingIntent with the same receiver class and request code as
 * its schedule call, because AlarmManager only cancels an alarm whose PendingIntent matches.
 */
package com.veldato.coco.utils

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.vodafone.netperformx.IxneBexDataX
import com.vodafone.netperformx.data.ErrorResponse
import com.vodafone.netperformx.data.Success
import com.vodafone.netperformx.time.TimeSpans
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * Class that handles coco's notifications
 */
object NotificationUtils {

    private lateinit var ixneBexDataX: IxneBexDataX

    /**
     * Update consumption data and notify.
     *
     * @param mContext the m context
     */
    fun updateNotifyConsumptionData(mContext: Context) {



        val dataX = IxneBexDataX(mContext)
        ixneBexDataX = dataX
        // GlobalScope runs the query off the caller's thread, but it is not tied to any lifecycle,
        // so the work can outlive the component that started it.
        GlobalScope.launch {

            // The window is the last N days, where N counts the days since the current billing
            // cycle began; on an ErrorResponse the result is only logged and no notification is
            // updated.
            when (val response = dataX.getTotalDataUsage(TimeSpans.lastNDays(DateRangeUtils.getDaysFromCurrentCycleStart(mContext)))) {
                is Success -> {
                    val mNotification = Notification()
                    mNotification.updateNotification(
                        mContext,
                        response.get().mobileUsage.totalBytes,
                        response.get().wifiUsage.totalBytes
                    )
                }
                is ErrorResponse -> {
                    Log.d("CocoLogDebug", "as: ${response}")
                }
            }

        }


    }


    /**
     * Schedule alert depending on a given alert type
     *
     * @param alertType the alert type to be scheduled
     */
    fun scheduleAlert(context: Context, alertType: AlertType) {

        val alarmIntent = Intent(context, AlertNotification::class.java)
        // Intent matching ignores extras, so alarms for different alert types are kept apart by
        // the request code alertType.id, and FLAG_UPDATE_CURRENT rewrites the extra on an existing
        // PendingIntent.
        alarmIntent.putExtra("alert_type", alertType.ordinal)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            alertType.id,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The first trigger is now, then roughly every 600000 ms (10 minutes); inexact alarms may
        // be shifted or batched by the system.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            Calendar.getInstance().timeInMillis,
            600_000L,
            pendingIntent
        )
        println("ALARMS: scheduleAlert $alertType")
    }

    /**
     * Sets the first alarm to update the persistent notification
     *
     */
    fun schedulePersistentNotification(context: Context) {

        val alarmIntent = Intent(context, PersistentNotification::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1337,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Sets one exact alarm for now. PersistentNotification.onReceive then replaces it with a
        // half-hourly repeating alarm under the same request code, 1337.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            Calendar.getInstance().timeInMillis,
            pendingIntent
        )
        println("ALARMS: schedulePersistentNotification")
    }

    /**
     * Cancel persistent notification
     *
     */
    fun cancelPersistentNotification(context: Context) {

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val alarmIntent = Intent(context, PersistentNotification::class.java)

        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context,
                1337,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id that PersistentNotification posts with, so the visible notification
        // goes away together with its alarm.
        manager.cancel(1337)
        println("ALARMS: cancelPersistentNotification")
    }

    /**
     * Counterpart of scheduleAlert: the receiver, extra and request code must match it for the
     * cancel to reach the scheduled alarm.
     */
    fun cancelAlarm(context: Context, alertType: AlertType) {

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val alarmIntent = Intent(context, AlertNotification::class.java)
        alarmIntent.putExtra("alert_type", alertType.ordinal)
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context,
                alertType.id,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        println("ALARMS: cancelAlarm")
    }
}
