package com.veldato.treconesdk.receivers;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.veldato.treconesdk.services.SyncService;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.NetworkUtil;

import java.util.Calendar;

/**
 * Class used to check connection type and start new sync service
 */
public class SyncReceiver extends WakefulBroadcastReceiver {
    /**
     * Default time between two executions of service
     */
    private static final long INTERVAL = (1000 * 60 * 60 * 24);

    /**
     * Called when the scheduled sync alarm fires
     * Checks if device is connected to wifi or has waiting flag enabled
     * and runs the sync service
     *
     * @param context context of application
     * @param intent  Intent to use received information
     *
     * @see android.content.BroadcastReceiver#onReceive(Context, Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        long lastSync;
        long toTimeSync;
        long now;
        boolean isFirstSync = false;
        now = System.currentTimeMillis();
        lastSync = DataPreferencesHelper.getLastSync(context);
        // With no stored sync time, the current time is stored and a sync runs at once.
        if (lastSync == 0) {
            lastSync = now;
            isFirstSync = true;
            DataPreferencesHelper.setLastSync(context, lastSync);
        }

        // INTERVAL is 1000*60*60*24 = 86,400,000 ms, so a sync is due one day after the last one.
        toTimeSync = (lastSync + INTERVAL);

        // connectivity status 1 means wifi
        if ((NetworkUtil.getConnectivityStatus(context) == 1 && toTimeSync <= now) ||
                DataPreferencesHelper.getWaitingSync(context) || isFirstSync) {
            // This keeps a second instance from being started while one is already running.
            if (!isServiceRunning(SyncService.class, context)) {
                Intent service = new Intent(context, SyncService.class);
                startWakefulService(context, service);
            }
        } else {
            // A last sync time in the future, as after the clock moves back, is pulled back one
            // interval. For example, now+2h becomes now-22h, so the next sync is due in 2h.
            if (lastSync > now) {
                DataPreferencesHelper.setLastSync(context, (lastSync - INTERVAL));
            } else if (toTimeSync <= now) {
                // When a sync is due but there is no wifi, the waiting flag makes a later firing
                // sync on any connection.
                DataPreferencesHelper.setWaitingSync(context, true);
            }
        }


        // This runs on every branch, so each firing leads on to the next alarm.
        scheduleAlarm(context, true);
    }

    /**
     * Checks if service is running
     *
     * @param serviceClass of service
     * @param context context of application
     *
     * @return true if service is running
     */
    private boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // From API 26 this lists only the caller's own services, which is enough to find
            // SyncService.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Schedule a new execution of sync service at current time + INTERVAL,
     * unless an alarm is already scheduled
     *
     * @param context context of application
     * @param destroy if it is true, the previous scheduled execution is cancelled
     */
    public static void scheduleAlarm(Context context, boolean destroy) {
        long lastSync;

        // Both getBroadcast calls must use the same code and intent, or the existence check never
        // finds the scheduled alarm.
        int requestCode = 2016030814;

        Intent intent = new Intent(context, SyncReceiver.class);

        // FLAG_NO_CREATE returns null instead of creating. While a matching PendingIntent exists,
        // nothing is scheduled and destroy has no effect.
        boolean alarmUp = (PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_NO_CREATE) != null);

        if (!alarmUp) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (destroy) {
                alarmManager.cancel(pendingIntent);
            }
            lastSync = DataPreferencesHelper.getLastSync(context);
            if (lastSync == 0) {
                Calendar cal = Calendar.getInstance();
                lastSync = cal.getTimeInMillis();
                DataPreferencesHelper.setLastSync(context, lastSync);
            }

            // The next firing is one interval from now. lastSync is only seeded above and is not
            // used for timing.
            long next = (System.currentTimeMillis() + INTERVAL);
            if (Build.VERSION.SDK_INT >= 23) {
                // setExactAndAllowWhileIdle is available from API 23
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KITKAT set() is inexact, so setExact keeps the one-day spacing. API 23 and
                // later use the idle-allowing variant so the alarm also fires in Doze.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            }
        }
    }
}
