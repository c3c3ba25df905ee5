/*
 * On the manual data-check broadcast, queues work on DataIntentJobService and schedules the next
 * check ten minutes later. On M and later the alarm fires once, so re-registering on every
 * broadcast is what keeps the checks coming in a chain. Broadcasts with any other action are
 * ignored.
 */
package com.veldato.logic.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.veldato.logic.services.DataIntentJobService;
import com.veldato.utils.UtilsFunctions;

import java.util.Calendar;

public class DataReceiver extends BroadcastReceiver {

    /**
     * 10 * 60 * 1000 = 600,000 ms, which is ten minutes between checks.
     */
    private static final long INTERVAL_IN_MILLISECONDS = 10 * 60 * 1000;
    private static final int REQUEST_CODE_DATA = 2014052312;

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.veldato.cctbmx.DATA_SERVICE_MANUAL_CHECK")) {
            DataIntentJobService.enqueueWork(context, new Intent());
            registerAlarm(context);
        }
    }

    private void registerAlarm(Context context) {
        // The request code and action are the same on every call, so FLAG_UPDATE_CURRENT reuses
        // one PendingIntent and setting the alarm replaces any pending one instead of adding a
        // second.
        int requestCode = UtilsFunctions.convertNameToInt( ) + REQUEST_CODE_DATA;

        Intent alarmIntent = new Intent(context, DataReceiver.class);
        alarmIntent.setAction("com.veldato.cctbmx.DATA_SERVICE_MANUAL_CHECK");

        PendingIntent alarmReceiverIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // setExactAndAllowWhileIdle exists only from M. Older versions get a repeating alarm whose
        // first trigger is one interval from now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + INTERVAL_IN_MILLISECONDS, alarmReceiverIntent);
        } else {
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    Calendar.getInstance().getTimeInMillis() + INTERVAL_IN_MILLISECONDS, INTERVAL_IN_MILLISECONDS, alarmReceiverIntent);
        }
    }
}
