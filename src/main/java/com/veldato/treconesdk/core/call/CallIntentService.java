package com.veldato.treconesdk.core.call;

import android.Manifest;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.veldato.treconesdk.database.entities.CallEntity;
import com.veldato.treconesdk.database.queryhelpers.CallQueryHelper;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Copies call-log entries newer than getLatestCallTime into the SDK database, oldest first, one
 * insertOrUpdate per row.
 */
public class CallIntentService extends IntentService {


    public CallIntentService() {
        super("CallIntentService");
    }

    public CallIntentService(String name) {
        super(name);
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        Context context = this.getApplicationContext();

        // Without READ_CALL_LOG nothing is read; an error is only logged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {


            String[] valuesCallLog = {CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE};

            long greaterTime = getLatestCallTime(context);

            ContentResolver cr = context.getContentResolver();

            // The lower bound is strict and zero-length calls are excluded. A call stamped exactly
            // at the bound is skipped, and unanswered calls with no duration are never imported.
            Cursor callLog = cr.query(CallLog.Calls.CONTENT_URI, valuesCallLog,
                    CallLog.Calls.DATE + ">?"
                            + " AND " + CallLog.Calls.DURATION + ">0"
                    , new String[]{Long.toString(greaterTime)}, " DATE ASC");

            if (callLog != null) {
                try {

                    for (int i = 0; i < callLog.getCount(); i++) {

                        // The cursor starts before the first row, so moving before each read
                        // visits rows 0 to getCount-1 exactly once.
                        callLog.moveToNext();

                        CallEntity callEntity = new CallEntity();

                        int typeCall = callLog.getInt(callLog.getColumnIndex(CallLog.Calls.TYPE));
                        int duration = callLog.getInt(callLog.getColumnIndex(CallLog.Calls.DURATION));
                        long date = callLog.getLong(callLog.getColumnIndex(CallLog.Calls.DATE));

                        callEntity.setDuration(duration);
                        // Types other than incoming and outgoing are stored as -1.
                        callEntity.setCallType(CallUtils.getCallType(typeCall));
                        callEntity.setDate(date);

                        // The log number is used only when the entity has no number yet.
                        if (callEntity.getPhoneNumber() == null || (callEntity.getPhoneNumber() != null && callEntity.getPhoneNumber().length() == 0)) {
                            callEntity.setPhoneNumber(DataUtils.normalizeNumber(callLog.getString(callLog.getColumnIndex(CallLog.Calls.NUMBER))));
                        }

                        CallQueryHelper.insertOrUpdateCall(callEntity);

                    }

                } catch (Exception e) {}

                if (!callLog.isClosed())
                    callLog.close();
            }

        } else {
            Log.e("VeldatoSDK: Calls", "You don't have permission READ_CALL_LOG");
        }
    }

    /**
     * Lower bound for the import. Start from the newest stored call, clamped to now. Raise it to
     * at least one month ago, then to the install date. If the result is still in the future, use
     * one hour ago. Example: newest stored call 40 days ago, installed 10 days ago, gives the
     * install date. No stored call and installed 3 months ago gives one month ago.
     */
    private long getLatestCallTime(Context context) {

        long latestCallEntityDateMS = 0;
        long installationDate = DataPreferencesHelper.getInstallDate(context);
        CallEntity callEntity = CallQueryHelper.getLastCall();

        if(callEntity != null)
            latestCallEntityDateMS = callEntity.getDate();

        // A stored date ahead of the clock is pulled back to now. After this, only a future
        // install date can leave the bound in the future.
        if(latestCallEntityDateMS > System.currentTimeMillis())
            latestCallEntityDateMS = System.currentTimeMillis();

        Calendar calendarNow = Calendar.getInstance();

        Calendar calendarNowThis = Calendar.getInstance();
        // Used only when the bound ends up later than now.
        calendarNowThis.add(Calendar.HOUR_OF_DAY, -1);

        Date dateNow = calendarNow.getTime();
        calendarNow.add(Calendar.MONTH, -1);
        long minDateAllowTime = calendarNow.getTimeInMillis();

        if(latestCallEntityDateMS <= minDateAllowTime) {
            latestCallEntityDateMS = minDateAllowTime;
        }
        if(installationDate > latestCallEntityDateMS) {
            latestCallEntityDateMS = installationDate;
        }
        if(latestCallEntityDateMS > dateNow.getTime()) {
            latestCallEntityDateMS = calendarNowThis.getTimeInMillis();
        }
        return latestCallEntityDateMS;
    }
}
