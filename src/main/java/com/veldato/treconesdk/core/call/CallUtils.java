package com.veldato.treconesdk.core.call;

import android.provider.CallLog;

public class CallUtils {

    /**
     * Outgoing maps to 1 and incoming to 0. Any other type, such as missed, gives -1.
     */
    public static int getCallType(int typeCall) {

        int callType = -1;

        switch (typeCall) {

            case CallLog.Calls.OUTGOING_TYPE:
                callType = 1;
                break;
            case CallLog.Calls.INCOMING_TYPE:
                callType = 0;
                break;
        }

        return callType;

    }

}
