package com.veldato.treconesdk.core.call;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallReceiver extends WakefulBroadcastReceiver {
    private static final String TAG = "CallReceiver";
    /**
     * Static, so the listener is created and registered at most once per process; later broadcasts
     * reuse it.
     */
    static ThePhoneStateListener phoneStateListener = null;

    public CallReceiver() {
        super();
    }

    @Override
    public void onReceive (Context context, Intent intent) {

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (phoneStateListener == null) {
            phoneStateListener = new ThePhoneStateListener();
            telephony.listen(phoneStateListener , PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

}
