/*
 * On the check-billing-cycle broadcast, queues work on BillingCycleJobService and then makes sure
 * an hourly repeating alarm exists to send that same broadcast back to this receiver. Broadcasts
 * with any other action are ignored.
 */
package com.veldato.logic.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldato.logic.services.BillingCycleJobService;
import com.veldato.utils.UtilsFunctions;

import java.util.Calendar;

public class BillingCycleReceiver extends BroadcastReceiver {

    private static final int REQUEST_CODE_DATA = 2014052312;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.veldato.cctbmx.CHECK_NEW_BILLING_CYCLE")) {
            //check for changes in billing cycle
            BillingCycleJobService.enqueueWork(context, new Intent());
            registerAlarm(context);
        }
    }

    private void registerAlarm(Context context) {
        // One hour is 60 * 60 * 1000 = 3,600,000 ms. That fits in an int, so the cast below loses
        // nothing, and the first trigger comes one hour from now.
        long INTERVAL_IN_MILLIS = 60 * 60 * 1000;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, (int) INTERVAL_IN_MILLIS);

        // The lookup and the creation must use the same request code and intent, or FLAG_NO_CREATE
        // would not find an alarm that was already registered.
        int requestCode = UtilsFunctions.convertNameToInt( ) + REQUEST_CODE_DATA;

        Intent alarmIntent = new Intent(context, BillingCycleReceiver.class);
        alarmIntent.setAction("com.veldato.cctbmx.CHECK_NEW_BILLING_CYCLE");

        // only schedule the alarm if it is not already registered
        PendingIntent alarmReceiverIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the repeating
        // alarm is set up only once and later broadcasts leave its schedule unchanged.
        if ( alarmReceiverIntent == null) {
            alarmReceiverIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    cal.getTimeInMillis() , INTERVAL_IN_MILLIS, alarmReceiverIntent);
        }
    }
}
