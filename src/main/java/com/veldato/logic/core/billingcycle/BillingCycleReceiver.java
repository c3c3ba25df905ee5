/*
 * Re-runs the billing-cycle check whenever its broadcast arrives, then makes sure an hourly
 * repeating alarm exists to send that broadcast again. onReceive calls
 * BillingCycleReader.checkBillingCycle(true) first and registerAlarm second. registerAlarm
 * schedules an alarm only when no matching PendingIntent is registered yet.
 */
package com.veldato.logic.core.billingcycle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.format.DateUtils;
import android.util.Log;

import com.veldato.logic.utils.DataBroadcastFields;
import com.veldato.utils.UtilsFunctions;

import java.util.Calendar;

public class BillingCycleReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = "BillingCycleReceiver";

    /**
     * Same base value as in BillingCycleService, so both classes derive the same request code and
     * find each other's alarm.
     */
    private static final int REQUEST_CODE_DATA = 2014052312;

    @Override public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "ACCION RECIBIDA EN EL RECEIVER");
        BillingCycleReader billingCycleReader = new BillingCycleReader(context);
        billingCycleReader.checkBillingCycle(true);
        registerAlarm(context);
    }

    private void registerAlarm(Context context) {
        Calendar cal = Calendar.getInstance();
        // HOUR_IN_MILLIS is 3,600,000, which fits in an int, so the cast is lossless and the first
        // trigger is one hour from now.
        cal.add(Calendar.MILLISECOND, (int) DateUtils.HOUR_IN_MILLIS);
        int requestCode = REQUEST_CODE_DATA + UtilsFunctions.convertNameToInt();

        Intent i = new Intent(context, BillingCycleReceiver.class);
        i.setAction(DataBroadcastFields.ACTION_CHECK_NEW_BILLING_CYCLE);
        // FLAG_NO_CREATE returns null unless a matching PendingIntent already exists. Used as a
        // probe, it keeps each receive from pushing an existing alarm's next trigger an hour
        // later.
        PendingIntent nothingPendingIntent = PendingIntent.getBroadcast(context, requestCode, i,
                PendingIntent.FLAG_NO_CREATE);
        if (nothingPendingIntent == null) {
            PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            mgr.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    DateUtils.HOUR_IN_MILLIS, pi);
        }
        // Logs the computed time even when no alarm was scheduled.
        Log.i("BILLING:", cal.getTime().toString());
    }

}
