/*
 * Handles call events from PhonecallReceiver and acts only on outgoing calls. When an outgoing
 * call starts and the app-call flag set by DeviceContactCallLogic is on, it picks an alert delay
 * from the matching favorite contact or the default setting. It then posts a notification,
 * vibrates and starts HangupRecallActionsService with that delay, and the flag is cleared either
 * way. Ending the call, or the notification's cancel broadcast, removes all notifications, clears
 * the flag and stops the service, which cancels its timer.
 */
package com.veldato.logic.core.hanguprecall

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.veldato.R
import com.veldato.logic.call.PhonecallReceiver
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.DataUtils
import com.veldato.utils.NotificationHelper

class OutgoingCallReceiver : PhonecallReceiver() {
    /**
     * The alert notification's action stops the alert as the end of the call does.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // The cancel broadcast reuses the call-ended path, and the empty number and zero times are
        // not read there.
        if (intent.action == AppConstants.ACTION_CANCEL_ALERT) {
            onOutgoingCallEnded(context, "", 0, 0)
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onIncomingCallReceived(ctx: Context, number: String, start: Long) {

    }

    override fun onIncomingCallAnswered(ctx: Context, number: String, start: Long) {

    }

    override fun onIncomingCallEnded(ctx: Context, number: String, start: Long, end: Long) {

    }

    override fun onOutgoingCallStarted(ctx: Context, number: String, start: Long) {
        if (DataPreferencesHelper.getCallFromApp(ctx)) {
            processOutgoingCall(ctx, number)
        }
        // The flag is cleared whether or not it was set, so a later call placed outside the app
        // does not start an alert.
        DataPreferencesHelper.setCallFromApp(ctx, false)
    }

    override fun onOutgoingCallEnded(ctx: Context, number: String, start: Long, end: Long) {
        val notificationManager =
            ctx.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app posted, not only the alert with id 1234.
        notificationManager.cancelAll()

        DataPreferencesHelper.setCallFromApp(ctx, false)
        ctx.stopService(
            Intent(
                ctx,
                HangupRecallActionsService::class.java
            )
        )
    }

    override fun onMissedCall(ctx: Context, number: String, start: Long) {

    }

    private fun processOutgoingCall(context: Context, number: String) {
        // The favorite lookup uses the normalized number, not the raw dialed string.
        val numNorm = DataUtils.normalizeNumber(number)

        // When a favorite matches, only its own setting decides, and isNotification false means no
        // alert even if a default time exists; the default branch runs only when no favorite is
        // found.
        FavoriteContactQueryHelper.getFavoriteContactByNumber(context, numNorm)?.let {
            if (it.isNotification) {
                launchNotification(context.applicationContext)
                DataUtils.vibrate(context, 1)

                val alarmAction = Intent(context, HangupRecallActionsService::class.java)
                // The stored value is multiplied by 1000, for example 90 gives a delay of 90000
                // for the service.
                alarmAction.putExtra("alarmAction", it.notificationTimeValue * 1000)
                context.startService(alarmAction)
            }
        } ?: run {
            // The default time is also multiplied by 1000, and a stored 0 disables the alert for
            // non-favorites.
            val notificationTime = DataPreferencesHelper.getNotificationTime(context) * 1000
            if (notificationTime > 0) {
                launchNotification(context.applicationContext)
                DataUtils.vibrate(context, 1)

                val alarmAction = Intent(context, HangupRecallActionsService::class.java)
                alarmAction.putExtra("alarmAction", notificationTime)
                context.startService(alarmAction)
            }
        }
    }

    private fun launchNotification(context: Context) {
        val frases = arrayOf(
            context.getString(R.string.duration_alert),
            context.getString(R.string.call_alert_active),
            context.getString(R.string.press_here_to_disable)
        )
        val my_intent = Intent(context, OutgoingCallReceiver::class.java)
        my_intent.action = "com.veldato.cctbmx.CANCEL_ALERT_CALL"
        // This uses the same request code, target and action as the dialer notification in
        // DeviceContactCallLogic, so tapping either one sends the same cancel broadcast.
        val pIntent = PendingIntent.getBroadcast(
            context,
            192837,
            my_intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 1234 replaces the dialer notification if it is still shown.
        notificationManager.notify(
            1234, NotificationCompat.Builder(context, NotificationHelper.createChannel(context))
                .setSmallIcon(android.R.drawable.ic_menu_call)
                .setContentTitle(frases[1])
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(LongArray(0))
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setTicker(frases[1])
                .setContentText(frases[2])
                .build()
        )

    }
}
