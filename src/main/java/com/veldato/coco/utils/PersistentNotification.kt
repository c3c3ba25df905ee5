/*
 * Posts and refreshes the ongoing data-usage notification each time its alarm broadcast arrives.
 * onReceive reads usage since the cycle start and the stored plan limit. On Android O and later it
 * registers the channel and posts a custom RemoteViews layout from generateBuilder; older versions
 * get a plain text notification. Both paths post under id 1337 and open MainActivity through
 * generateContentIntent. Each broadcast ends by re-arming a half-hourly repeating alarm under
 * request code 1337, the same code NotificationUtils uses, so each re-arm replaces the previous
 * alarm rather than adding one.
 */
package com.veldato.coco.utils

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.views.main.MainActivity
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

/**
 * This class handles persistent notification updates every 30 minutes
 */
class PersistentNotification : BroadcastReceiver() {
    /**
     * The channel and both builders share this id; below O, NotificationCompat ignores the channel
     * id.
     */
    private var CHANNEL_ID = "com.veldato.coco.persistent"
    private var remoteViews: RemoteViews? = null

    /**
     * On receive called when alarm event is received
     *
     * @param context the context
     * @param intent  the intent
     */
    override fun onReceive(context: Context, intent: Intent?) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val days = DateRangeUtils.getDaysFromCurrentCycleStart(context)
        val usedData = CocoApp.instance.getUsedDataIn(days)
        // A stored limit of 0, which is also the default when unset, leaves progress at bucket 0
        // in generateBuilder.
        val dataLimit: Long = SharedPreference.getValueLong(context, "com.veldato.coco.DATA_QUANTITY", 0)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance =
                NotificationManager.IMPORTANCE_LOW // IMPORTANCE_NONE to not show in the drawer
            // Creating a channel with an existing id only refreshes its name and description, so
            // repeating this on every broadcast does not create duplicates.
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.profile_persistent_notification_title),
                importance
            )
            channel.description = context.getString(R.string.persistent_notification_channel_description)

            remoteViews = RemoteViews(context.packageName, R.layout.persistent_notification)
            manager.createNotificationChannel(channel)
            val builder = generateBuilder(context, usedData, dataLimit)
            NotificationManagerCompat.from(context).notify(1337, builder.build())
        } else {
            // Below O, a text-only notification showing the used GB replaces the custom layout.
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo_solo_new)
                .setContentTitle(context.getString(R.string.title_consumo))
                .setContentText("${Utils.parseDataToGB(usedData, true)} GB ${CocoApp.instance.getString(R.string.used_widget).lowercase(Locale.ROOT)}")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setContentIntent(generateContentIntent(context))

            NotificationManagerCompat.from(context).notify(1337, builder.build())

        }

        CocoApp.instance.launchVeldatoSDK()
        // Re-arming here keeps the cycle going: the first broadcast comes from
        // NotificationUtils.schedulePersistentNotification and each later one from this repeating
        // alarm.
        scheduleNotificationUpdates(context)
    }

    private fun scheduleNotificationUpdates(context: Context) {

        val alarmIntent = Intent(context, PersistentNotification::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1337, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // The first repeat lands half an hour from now rather than immediately, since the
        // notification was just posted.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            Calendar.getInstance().timeInMillis + AlarmManager.INTERVAL_HALF_HOUR,
            AlarmManager.INTERVAL_HALF_HOUR,
            pendingIntent
        )
    }

    /**
     * Generate custom persistent notification layout
     *
     * @param context       the context
     * @param usedData      the used data during this cycle
     * @param planDataLimit the plan data limit
     * @return builder
     */
    private fun generateBuilder(context: Context, usedData: Long, planDataLimit: Long): NotificationCompat.Builder {

        // The cycle is renewed here only when all three alert preferences and the
        // persistent-notification preference read as off; note that the cycle-limit alert defaults
        // to on.
        if (
            !SharedPreference.getBooleanPreference(context, "alert_cycle_limit", true) &&
            !SharedPreference.getBooleanPreference(context, "alert_data_plan_limit", false) &&
            SharedPreference.getFloatPreference(context, "alert_custom", 0f) == 0f &&
            !SharedPreference.getBooleanPreference(context, "persistent_notification", false)
        ) {
            //All alerts disabled, renew cycle
            DateRangeUtils.renewCycle(context)
        }
        // Gives the used share of the plan in whole tenths, rounded down: 4.5 GB of 10 GB gives
        // 45/10 = 4, 8.3 GB gives 8, and anything past the limit gives 10 or more. This uses the
        // caller's usedData, while the views below use a fresh query.
        val progress = if (planDataLimit != 0L) (usedData * 10 / planDataLimit).toInt() else 0

        val days = DateRangeUtils.getDaysFromCurrentCycleStart(context)
        val remainingDays = DateRangeUtils.getDaysToCurrentCycleEnd(context)

        val usedData = CocoApp.instance.getUsedDataIn(days)

        remoteViews = RemoteViews(context.packageName, R.layout.persistent_notification)
        remoteViews?.setTextViewText(R.id.consumption_gb_label, HtmlCompat.fromHtml(Utils.parseUsedDataToGBString(usedData, true), HtmlCompat.FROM_HTML_MODE_LEGACY))
        remoteViews?.setTextViewText(R.id.mobile_title_label, context.getString(R.string.fragment_consumo_mobile_tab) + ": ")
        // Zero days left shows the "today" string, and a negative count is clamped to 0 days.
        remoteViews?.setTextViewText(R.id.remaining_days, if (remainingDays == 0) context.getString(R.string.main_activity_elapsed_time_dialog_today) else "${max(0, remainingDays)} ${context.getString(R.string.remaining_days)}")

        // Bucket 9 and up (90% of the limit or more) shows the overflow view, bucket 8 shows the
        // warning view, and lower buckets show a segmented bar.
        if (progress >= 9) {
            remoteViews?.setViewVisibility(R.id.progress_overflow, View.VISIBLE)
        } else if (progress >= 8) {
            remoteViews?.setViewVisibility(R.id.progress_warning, View.VISIBLE)
        } else {
            if (usedData > 0) {
                remoteViews?.setViewVisibility(R.id.progress_container, View.VISIBLE)
                // The range is inclusive, so bucket 4 reveals progress_0 through progress_4, with
                // each id looked up by name; nothing is shown while usedData is 0.
                for (i in 0..progress) {
                    val id: Int = context.resources.getIdentifier(
                        "progress_$i", "id", context.packageName
                    )
                    remoteViews?.setViewVisibility(id, View.VISIBLE)
                }
            }
        }

        // Above R (Android 12 and later) the layout hides its own icon; older versions pad the
        // container instead, by 30 px top and bottom and 20 px right.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
            remoteViews?.setViewVisibility(R.id.notification_icon, View.GONE)
        } else {
            remoteViews?.setViewPadding(R.id.notification_container, 0, 30, 20, 30)
        }

        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo_solo_new)
            .setContent(remoteViews)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(false)
            .setContentIntent(generateContentIntent(context))
    }

    private fun generateContentIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions pass no flags.
        return PendingIntent.getActivity(
            context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }
}
