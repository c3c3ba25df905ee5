/*
 * Reacts to a scheduled alert broadcast. It measures the data used in the current cycle, asks
 * DateRangeUtils.renewCycle whether the cycle has rolled over, and posts a notification worded by
 * AlertType. The renewal result picks both the alert type and the branch. On renewal, the
 * end-of-cycle notice is posted and, for recurring plans, alarms are rescheduled through
 * NotificationUtils; otherwise a limit or percentage alert is posted only once its threshold is
 * reached. CocoApp.launchVeldatoSDK is called after either branch.
 */
package com.veldato.coco.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.views.main.MainActivity

class AlertNotification : BroadcastReceiver() {

    private var CHANNEL_ID: String? = "com.veldato.coco.alarms"

    override fun onReceive(context: Context?, intent: Intent?) {
        //Get the Alert type
        val alertType = AlertType.values().first { it.ordinal == intent!!.extras!!.getInt("alert_type") }
        //Calculate the current used data
        val todayInCycle = DateRangeUtils.getDaysFromCurrentCycleStart(context!!)
        val usedData = CocoApp.instance.getUsedDataIn(todayInCycle)
        //Update the next cycle data
        val renewed = DateRangeUtils.renewCycle(context)
        // A null or true result from renewCycle counts as a renewal, and the intent's type is then
        // replaced by MONTH_END for an unconfigured or default plan and CYCLE_END otherwise.
        val realAlertType = if (renewed == null || renewed){
            if (CocoApp.instance.isPlanConfigured() == false || CocoApp.instance.isDefaultPlanConfigured() == true) AlertType.MONTH_END else AlertType.CYCLE_END
        } else{
            alertType
        }
        val cycleLimit = SharedPreference.getValueLong(context, "com.veldato.coco.DATA_QUANTITY", 0)
        val customPercentageSet = SharedPreference.getFloatPreference(context, "alert_custom", 0f).toInt()
        // Integer division floors the percentage, e.g. 4 GiB used of a 5 GiB limit gives 80, and a
        // zero limit yields 0 instead of dividing by zero.
        val usedDataPercentageS = if (cycleLimit != 0L) (usedData*100) / cycleLimit else 0L
        val usedDataPercentage = usedDataPercentageS.toInt()

        var builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val name = context.getString(R.string.profile_alert_title)
            val description = context.getString(R.string.alerts_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Creating a channel whose id already exists leaves a single channel, updating only
            // its name and description, so this can run on every broadcast.
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        builder = NotificationCompat.Builder(context, CHANNEL_ID!!)
            .setSmallIcon(R.drawable.ic_logo_solo_new)
            .setContentTitle(AlertType.getTitle(realAlertType, customPercentageSet, context))
            .setContentText(AlertType.getText(realAlertType, usedData, cycleLimit, customPercentageSet, context))
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(AlertType.getText(realAlertType, usedData, cycleLimit, customPercentageSet, context)))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(generateContentIntent(context))

        val notificationManager = NotificationManagerCompat.from(context)

        if (renewed == null || renewed) {
            if (SharedPreference.getBooleanPreference(context, "alert_cycle_limit", true)) {
                // Posting with the type's fixed id replaces an earlier notification of the same
                // type instead of stacking another.
                notificationManager.notify(realAlertType.id, builder.build())
            }
            // Alarms are set up again only for recurring plans; for any other plan type, this
            // type's alarm is passed to cancelAlarm instead.
            if (SharedPreference.getValueString(context, "com.veldato.coco.PLAN_TYPE") == "Recurrente") {
                NotificationUtils.scheduleAlert(context, realAlertType)
                if (SharedPreference.getBooleanPreference(context, "alert_data_plan_limit", false)) {
                    NotificationUtils.scheduleAlert(context, AlertType.CYCLE_LIMIT_EXCEED)
                }
                if (SharedPreference.getFloatPreference(context, "alert_custom", 0f) != 0f) {
                    NotificationUtils.scheduleAlert(context, AlertType.PERCENTAGE_LIMIT_EXCEED)
                }
            } else {
                NotificationUtils.cancelAlarm(context, realAlertType)
            }
        } else {
            when (realAlertType){
                AlertType.CYCLE_LIMIT_EXCEED -> {
                    // The limit is narrowed to Int before the -1 check, and usage must be strictly
                    // above the limit. After notifying, this type's alarm is cancelled, and the
                    // renewal branch schedules it again.
                    if (cycleLimit.toInt() != -1 && usedData > cycleLimit) {
                        notificationManager.notify(realAlertType.id, builder.build())
                        NotificationUtils.cancelAlarm(context, realAlertType)
                    }
                }
                AlertType.PERCENTAGE_LIMIT_EXCEED -> {
                    // Fires at or above the threshold, however far past it a single check has
                    // gone.
                    if (cycleLimit.toInt() != -1 && usedDataPercentage >= customPercentageSet) {
                        notificationManager.notify(realAlertType.id, builder.build())
                        NotificationUtils.cancelAlarm(context, realAlertType)
                    }
                }
                else -> { }
            }
        }
        CocoApp.instance.launchVeldatoSDK()
    }

    private fun generateContentIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and clears anything above it
            // rather than opening a second copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // FLAG_IMMUTABLE is passed only from API 23, where the constant exists; request code 0
        // with the same intent means every alert shares one PendingIntent.
        return PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0 )
    }
}
