/*
 * Started service that runs one billing-cycle check, ensures the hourly alarm to
 * BillingCycleReceiver exists, and then stops itself. It builds the same request code, target and
 * action as the receiver, so whichever class runs first registers the alarm and the other only
 * finds it.
 */
package com.veldato.logic.core.billingcycle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.util.Log;

import com.veldato.logic.utils.DataBroadcastFields;
import com.veldato.utils.UtilsFunctions;

import java.util.Calendar;

public class BillingCycleService extends Service {

    private static final String TAG = "BillingCycleService";

    private static final int REQUEST_CODE_DATA = 2014052312;

    /**
     * Binding is not supported; clients can only start this service.
     */
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "INICIO DE SERVICIO DE BILLING DATE");
        BillingCycleReader billingCycleReader = new BillingCycleReader(getApplicationContext());
        billingCycleReader.checkBillingCycle(true);
        registerAlarm();
        // All work above runs synchronously, so the service stops itself as soon as the command
        // has been handled.
        BillingCycleService.this.stopSelf();

        // Compatibility form of START_STICKY: after the process is killed, the system does not
        // guarantee that onStartCommand is called again.
        return START_STICKY_COMPATIBILITY;
    }

    private void registerAlarm() {
        Calendar cal = Calendar.getInstance();
        // One hour ahead. HOUR_IN_MILLIS (3,600,000) fits in an int.
        cal.add(Calendar.MILLISECOND, (int) DateUtils.HOUR_IN_MILLIS);

        int requestCode = REQUEST_CODE_DATA + UtilsFunctions.convertNameToInt();

        // The alarm targets the receiver, not this service, so later checks run in
        // BillingCycleReceiver.onReceive.
        Intent i = new Intent(getApplicationContext(), BillingCycleReceiver.class);
        i.setAction(DataBroadcastFields.ACTION_CHECK_NEW_BILLING_CYCLE);
        // Probe with FLAG_NO_CREATE. A non-null result means the alarm is already registered and
        // is left untouched, keeping its trigger time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                requestCode, i, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent == null) {
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), requestCode,
                    i, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mgr = (AlarmManager)getApplicationContext().getSystemService(
                    Context.ALARM_SERVICE);
            mgr.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    DateUtils.HOUR_IN_MILLIS, pi);
        }
        // Logged whether or not an alarm was created.
        Log.i("BILLING:", cal.getTime().toString());
    }

}
