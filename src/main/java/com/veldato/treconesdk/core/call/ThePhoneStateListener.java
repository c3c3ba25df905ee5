package com.veldato.treconesdk.core.call;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.CallLog;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.database.entities.CallEntity;
import com.veldato.treconesdk.database.queryhelpers.CallQueryHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.util.Calendar;

/**
 * Follows call state in static fields shared by every instance. It keeps a CallEntity for the
 * current call and, after the call ends, completes it from the newest call-log row.
 */
public class ThePhoneStateListener extends PhoneStateListener {

    /**
     * callStatus0 is 0 when idle, 1 after ringing, and 2 after going off hook without ringing.
     * callStatus1 becomes 2 once a ringing call is answered. Both return to 0 on idle.
     */
    private static int callStatus0 = 0;
    private static int callStatus1 = 0;
    private static CallEntity lastCall;

    private static CallLogListener callLogListener = null;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // True only while both are 0, so lastCall is reloaded from the database at the start of
        // each new call.
        if (callStatus1 == callStatus0) {
            lastCall = CallQueryHelper.getLastCall();
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                processIdleCall(incomingNumber);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                processOffhookCall(incomingNumber);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                processRingingCall(incomingNumber);
                break;
        }

    }

    private void processIdleCall(String incomingNumber) {


        // The observer is registered on idle and removes itself after its first change
        // notification, so each ended call gets one pass.
        if (callLogListener == null) {
            callLogListener = new CallLogListener(new Handler());
            VeldatoSDK.getContext().getApplicationContext().getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogListener);

        }

        callStatus0 = 0;
        callStatus1 = 0;
    }

    private void processRingingCall(String incomingNumber) {

        if (callStatus0 != 1) {
            // Type 1 is a placeholder even for ringing calls; the real type is set later from the
            // log row.
            lastCall = createCallEntity(VeldatoSDK.getContext(), DataUtils.normalizeNumber(incomingNumber), 1);
        } else {
            lastCall.setPhoneNumber(DataUtils.normalizeNumber(incomingNumber));
        }

        callStatus0 = 1;

    }

    private void processOffhookCall(String incomingNumber) {

        // Ringing followed by off hook is an answered incoming call. It is stored now and reloaded
        // so that the later log update applies to the stored row.
        if ((callStatus0 == 1)) {

            callStatus1 = 2;

            CallQueryHelper.insertOrUpdateCall(lastCall);

            lastCall = CallQueryHelper.getLastCall();

        } else if (callStatus0 == 2) {

            lastCall.setPhoneNumber(DataUtils.normalizeNumber(incomingNumber));

        } else {
            // Going off hook without ringing first is treated as an outgoing call.
            lastCall = createCallEntity(VeldatoSDK.getContext(), DataUtils.normalizeNumber(incomingNumber), 1);
            callStatus0 = 2;

        }

    }

    private CallEntity createCallEntity(Context context, String incomingNumber, int callType) {

        CallEntity callEntity = new CallEntity();

        callEntity.setId(-1);
        callEntity.setCallType(callType);
        callEntity.setPhoneNumber(incomingNumber);

        // The date is set only when a number is known; otherwise the log row supplies it later.
        if (callEntity.getPhoneNumber() != null
                && callEntity.getPhoneNumber().length() > 0) {
            callEntity.setDate(Calendar.getInstance().getTimeInMillis());
        }

        callEntity.setRoaming(DataUtils.isRoaming(context));

        return callEntity;
    }


    class CallLogListener extends ContentObserver {

        public CallLogListener(Handler h) {
            super(h);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            if (lastCall != null) {
                // The thread that owns the Handler's looper is blocked for one second before the
                // log is queried.
                SystemClock.sleep(1000);
                if (ContextCompat.checkSelfPermission(VeldatoSDK.getContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {

                    String[] valuesCallLog = {CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE};

                    ContentResolver cr = VeldatoSDK.getContext().getContentResolver();

                    // Only the newest row by date is read and copied onto lastCall, whatever its
                    // number.
                    Cursor callLog = cr.query(CallLog.Calls.CONTENT_URI, valuesCallLog, null, null, " DATE DESC LIMIT 1");

                    if (callLog != null) {
                        try {


                            for (int i = 0; i < callLog.getCount(); i++) {

                                callLog.moveToNext();

                                int typeCall = callLog.getInt(callLog.getColumnIndex(CallLog.Calls.TYPE));
                                int duration = callLog.getInt(callLog.getColumnIndex(CallLog.Calls.DURATION));
                                long date = callLog.getLong(callLog.getColumnIndex(CallLog.Calls.DATE));

                                // Duration, type and date always come from the log row. The number
                                // is replaced only when it is empty.
                                lastCall.setDuration(duration);
                                lastCall.setCallType(CallUtils.getCallType(typeCall));
                                lastCall.setDate(date);

                                if (lastCall.getPhoneNumber() == null
                                        || (lastCall.getPhoneNumber() != null && lastCall.getPhoneNumber().length() == 0)) {
                                    lastCall.setPhoneNumber(DataUtils.normalizeNumber(callLog.getString(callLog.getColumnIndex(CallLog.Calls.NUMBER))));
                                }

                                CallQueryHelper.insertOrUpdateCall(lastCall);

                            }



                        } catch (Exception e) {
                        }

                        if (!callLog.isClosed())
                            callLog.close();

                    }
                } else {

                    Log.e("VeldatoSDK: Calls", "You don't have permission READ_CALL_LOG");
                    // Returning here skips the unregister below, so the observer stays registered
                    // and fires again on the next change.
                    return;

                }

            } else {
                Log.e("Calls", "lastCall is null");
            }

            // Clearing the field lets the next idle state register a fresh observer.
            if(callLogListener != null) {
                VeldatoSDK.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(callLogListener);
            }

            callLogListener = null;

        }
    }
}
