/*
 * Opens the system dialer, either with a number filled in or empty, and first sets the app-call
 * flag through DataPreferencesHelper. OutgoingCallReceiver.onOutgoingCallStarted reads that flag
 * to decide whether to start the duration alert. callWithDialer also posts a notification whose
 * tap sends the cancel broadcast to OutgoingCallReceiver.
 */
package com.veldato.logic.core.hanguprecall

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.veldato.R
import com.veldato.logic.utils.DataPreferencesHelper

class DeviceContactCallLogic {
    fun call(context: Context, phone: String): Boolean {
        // ACTION_DIAL only fills in the dialer, and the user still presses call, so no call
        // permission is needed here.
        val callDeviceIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        callDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The flag is set before the dialer opens so it is already stored when the outgoing-call
        // broadcast arrives.
        DataPreferencesHelper.setCallFromApp(context, true)
        context.startActivity(callDeviceIntent)
        // The result is always true, because a failure in startActivity throws instead of
        // returning.
        return true
    }

    fun callWithDialer(context: Context) {
        createNotification(context)

        val callDeviceIntent = Intent(Intent.ACTION_DIAL)
        callDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        DataPreferencesHelper.setCallFromApp(context, true)
        context.startActivity(callDeviceIntent)
    }

    private fun createNotification(context: Context) {
        val CHANNEL_ID = "default"
        val my_intent = Intent(context, OutgoingCallReceiver::class.java)
        my_intent.action = "com.veldato.cctbmx.CANCEL_ALERT_CALL"
        // Request code, target and action match those in OutgoingCallReceiver.launchNotification,
        // so both notifications resolve to the same PendingIntent, and FLAG_ONE_SHOT lets it fire
        // once.
        val pIntent = PendingIntent.getBroadcast(
            context,
            192837,
            my_intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, and creating an existing channel again
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= 26) {
            val description = "Default"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, "Default", importance)
            channel.description = description

            notificationManager.createNotificationChannel(channel)
        }

        // Id 1234 is shared with launchNotification, so each post replaces the other, and
        // onOutgoingCallEnded removes it with cancelAll.
        notificationManager.notify(
            1234, NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_call)
                .setContentTitle(context.getString(R.string.hangup_active_dialer))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(LongArray(0))
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.hangup_active_dialer))
                .setContentText(context.getString(R.string.hangup_active_dialer_cancel))
                .build()
        )
    }
}
