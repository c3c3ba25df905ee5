/*
 * Records each connectivity-change broadcast as a coverage-state row. The receiver reads the
 * NetworkInfo extra from the intent and copies its state, type name, subtype name, reason and
 * extra info into a CoverageStateDTO, together with the current time. It then stores that DTO
 * through CoverageStateQueryHelper. In a fresh process it first sets the SDK's shared context and
 * initialises the database, because the insert needs both.
 */
package com.veldato.treconesdk.core.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.dto.CoverageStateDTO;
import com.veldato.treconesdk.database.queryhelpers.CoverageStateQueryHelper;

import java.util.Calendar;

/**
 * Receiver que escucha cambios de conectividad
 */
public class CoverageReceiver extends BroadcastReceiver {

    private static final String CONECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast can start the process before the SDK is set up, so this setup runs before
        // any insert.
        if (VeldatoSDK.getContext() == null) {
            VeldatoSDK.setContext(context);
            VeldatoSDK.initDbFlow();
        }

        String action = intent.getAction();
        if (action != null && action.equals(CONECTIVITY_CHANGE) && intentHasExtras(intent)) {
            // If the intent carries no such extra, ni is null and nothing is stored.
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(
                    ConnectivityManager.EXTRA_NETWORK_INFO);
            if (ni != null) {
                long date = Calendar.getInstance().getTimeInMillis();
                String state = ni.getState().name();
                String type = ni.getTypeName();
                String subtype = ni.getSubtypeName();
                String reason = ni.getReason();
                String extraInfo = ni.getExtraInfo();

                CoverageStateDTO coverageState = new CoverageStateDTO(date, state, type, subtype, reason, extraInfo);
                CoverageStateQueryHelper.insert(coverageState);
            }
        }
    }

    private boolean intentHasExtras(Intent intent) {
        return intent.getExtras() != null;
    }
}
