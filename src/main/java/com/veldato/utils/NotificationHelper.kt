package com.veldato.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

object NotificationHelper {

    private const val CHANNEL_ID = "default"
    private const val PERMANENT_NOTIFICATION_ID = 4321
    private const val PERMISSION_NOTIFICATION_ID = 4322

    /**
     * Each distinct message gets its own notification, so alerts for different indicators stay
     * side by side.
     */
    fun showNotification(context: Context, title: String, message: String) {
        notify(context, message.hashCode(), builder(context, title, message).setAutoCancel(true))
    }

    /**
     * A notification that the user cannot swipe away, until cancelPermanentNotification.
     */
    fun showPermanentNotification(message: String, context: Context) {
        notify(context, PERMANENT_NOTIFICATION_ID, builder(context, message, message).setOngoing(true))
    }

    fun cancelPermanentNotification(context: Context) {
        manager(context).cancel(PERMANENT_NOTIFICATION_ID)
    }

    fun showNotificationPermission(context: Context, title: String, message: String) {
        notify(context, PERMISSION_NOTIFICATION_ID, builder(context, title, message).setAutoCancel(true))
    }

    private fun builder(context: Context, title: String, message: String): NotificationCompat.Builder {
        // A tap opens the app.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        return builder
    }

    /**
     * Makes sure the app's channel exists and returns its id.
     */
    fun createChannel(context: Context): String {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        return CHANNEL_ID
    }

    private fun notify(context: Context, id: Int, builder: NotificationCompat.Builder) {
        createChannel(context)
        manager(context).notify(id, builder.build())
    }

    private fun manager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
