package com.veldato.treconesdk.core.call;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.dto.CallDTO;
import com.veldato.treconesdk.database.entities.CallEntity;
import com.veldato.treconesdk.database.queryhelpers.CallQueryHelper;
import com.veldato.treconesdk.ranges.DateRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Backfills the call table from the call log on a background thread. The result is reported
 * through the callback on the main thread.
 */
public class RecoverOldCalls {
    private static final String TAG = "RecoverOldCalls";

    private CallRecoveredCallback callback;

    private long period;

    /**
     * A start of 0 does nothing and the callback is never invoked. Calling again while a task runs
     * replaces the callback and period that the running task reads.
     */
    public void execute(long start, CallRecoveredCallback callback) {
        this.callback = callback;
        this.period = start;
        if (period != 0) {
            new GetterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    private boolean getCalls() {

        boolean isOk = false;

        if (ContextCompat.checkSelfPermission(VeldatoSDK.getContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {

            // The range runs from one month before the given start up to now. For example, a start
            // of 15 March covers 15 February until now.
            Calendar calendarAux = Calendar.getInstance();
            calendarAux.setTimeInMillis(period);
            calendarAux.add(Calendar.MONTH, -1);


            DateRange dateRange = new DateRange(calendarAux.getTime(), new Date());
            CallReader callReader = new CallReader();

            List<CallDTO> recoveredCalls = callReader.recoverCallsBetweendates(dateRange);

            saveCallsToDatabase(recoveredCalls);

            isOk = true;

        } else {
            Log.e(TAG, "You don't have permission READ_CALL_LOG");
        }

        return isOk;

    }

    private void saveCallsToDatabase(List<CallDTO> recoveredCalls) {

        List<CallEntity> callsDatabase = createDatabaseCallsFromRegisters(recoveredCalls);

        CallQueryHelper.insertAll(callsDatabase);
    }

    private List<CallEntity> createDatabaseCallsFromRegisters(List<CallDTO> recoveredCalls) {
        List<CallEntity> callEntities = new ArrayList<>();

        for (CallDTO callDTO : recoveredCalls) {

            CallEntity callDatabase = new CallEntity();
            callDatabase.setDate(callDTO.getDate());
            callDatabase.setPhoneNumber(callDTO.getPhoneNumber());
            callDatabase.setDuration(callDTO.getDuration());
            callDatabase.setCallType(callDTO.getCallType());
            callEntities.add(callDatabase);
        }
        return callEntities;
    }

    private class GetterTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... voids) {

            return getCalls();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean recovered) {
            super.onPostExecute(recovered);

            // recovered is false only when READ_CALL_LOG is missing.
            if (callback != null) {
                if (recovered) {
                    callback.onCallsRecoveredOk();
                } else {
                    callback.onCallsRecoveredError();
                }
            }
        }


    }

    public interface CallRecoveredCallback {
        void onCallsRecoveredOk();

        void onCallsRecoveredError();
    }
}
