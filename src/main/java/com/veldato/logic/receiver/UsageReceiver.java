/*
 * On the check-usage broadcast, queues work on UsageIntentJobService and schedules the next check
 * ten minutes later. On M and later the alarm is one-shot, so each broadcast registers the one
 * after it. Any other action is ignored.
 */
package com.veldato.logic.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.veldato.logic.services.UsageIntentJobService;
import com.veldato.utils.UtilsFunctions;

import java.util.Calendar;

public class UsageReceiver extends BroadcastReceiver {

    /**
     * 10 * 60 * 1000 = 600,000 ms, which is ten minutes between usage checks.
     */
    private static final long INTERVAL_IN_MILLISECONDS = 10 * 60 * 1000;
    private static final int REQUEST_CODE_DATA = 2017101610;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.veldato.cctbmx.CHECK_USAGE_SERVICE")) {
            UsageIntentJobService.enqueueWork(context, new Intent());
            registerAlarm(context);
        }
    }

    private void registerAlarm(Context context) {
        // A fixed request code and action make every call map to the same PendingIntent, so a new
        // alarm replaces the pending one instead of stacking beside it.
        int requestCode = UtilsFunctions.convertNameToInt( ) + REQUEST_CODE_DATA;

        Intent alarmIntent = new Intent(context, UsageReceiver.class);
        alarmIntent.setAction("com.veldato.cctbmx.CHECK_USAGE_SERVICE");

        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent, which is why rescheduling
        // does not need a lookup first.
        PendingIntent alarmReceiverIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Exact idle-permitted alarms start at M. Earlier versions fall back to a repeating alarm
        // starting one interval from now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + INTERVAL_IN_MILLISECONDS, alarmReceiverIntent);
        else
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    Calendar.getInstance().getTimeInMillis() + INTERVAL_IN_MILLISECONDS, INTERVAL_IN_MILLISECONDS, alarmReceiverIntent);
    }
}
