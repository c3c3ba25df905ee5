package com.veldato.treconesdk.core.call;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.dto.CallDTO;
import com.veldato.treconesdk.ranges.DateRange;
import com.veldato.treconesdk.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Caller must hold READ_CALL_LOG; this class performs no permission check.
 */
public class CallReader {

    public List<CallDTO> recoverCallsBetweendates(DateRange dateRange) {


        List<CallDTO> callDTOs = new ArrayList<>();

        String[] valuesCallLog = {CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE};

        ContentResolver cr = VeldatoSDK.getContext().getContentResolver();

        // Both bounds are exclusive, and rows come back ascending by date.
        Cursor callLog = cr.query(CallLog.Calls.CONTENT_URI, valuesCallLog,
                CallLog.Calls.DATE + ">?" + " AND " + CallLog.Calls.DATE + "<?"
                , new String[]{Long.toString(dateRange.getStart()), Long.toString(dateRange.getEnd())}, " DATE ASC");

        if (callLog != null) {

            for (int i = 0; i < callLog.getCount(); i++) {

                callLog.moveToNext();

                int typeCall = callLog.getInt(callLog.getColumnIndex(CallLog.Calls.TYPE));
                int duration = callLog.getInt(callLog.getColumnIndex(CallLog.Calls.DURATION));

                // Missed and zero-length calls are dropped. Outgoing becomes 1 and every other
                // kept type becomes 0. This differs from CallUtils, which returns -1 for types
                // other than incoming and outgoing.
                if (typeCall != CallLog.Calls.MISSED_TYPE) {

                    if (duration > 0) {

                        long date = callLog.getLong(callLog.getColumnIndex(CallLog.Calls.DATE));
                        String phoneNumber = DataUtils.normalizeNumber(callLog.getString(callLog.getColumnIndex(CallLog.Calls.NUMBER)));
                        int callType = typeCall == CallLog.Calls.OUTGOING_TYPE ? 1 : 0;

                        CallDTO callDTO = new CallDTO(date, phoneNumber, duration, callType);

                        callDTOs.add(callDTO);
                    }

                }

            }

            callLog.close();
        }

        return callDTOs;
    }
}
