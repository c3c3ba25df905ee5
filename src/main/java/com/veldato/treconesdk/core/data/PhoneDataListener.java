/*
 * Runs one usage update, returning at once unless the configured flag is set. It then picks a
 * single collector: the API 23 stats-based one when a preference flag allows it, else the
 * xt_qtaguid reader when its flag is set, else the older reader when /proc/uid_stat/ can be
 * listed. Afterwards it saves the active connection type and the roaming state in preferences. The
 * roaming state is written last because the API 23 collector reads the value stored by the
 * previous update.
 */
package com.veldato.treconesdk.core.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.veldato.treconesdk.database.queryhelpers.AppDataRegisterQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.DataRegisterQueryHelper;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.io.File;
import java.util.Calendar;

public class PhoneDataListener {

    private static final String TAG = "PhoneDataListener";

    private final Context context;

    public PhoneDataListener(Context context) {
        this.context = context;
    }

    public synchronized void updateData() {
        Log.i(TAG, "UpdateData Starts");
        boolean isStartWizard = DataPreferencesHelper.getConfigured(context);
        if (!isStartWizard) {
            Log.i(TAG, "Not configured, exit");
            return;
        }

        // Data monitor for App
        final File sysApp = new File("/proc/uid_stat/");

        // Si Version 23 o Superior ---------------------------------------------------
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && DataPreferencesHelper.getDataMonitorAvailable(context)) {
            try {
                Log.i(TAG, "Start setAppMonitorTest Algoritmo M");
                PhoneDataAppListenerM appMonitor = new PhoneDataAppListenerM(context);
                appMonitor.setAppMonitorTest();
                Log.i(TAG, "End setAppMonitorTest Algoritmo M");
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }

        } else if (DataPreferencesHelper.getXtqtaguidAvailable(context)) {
            // Si tiene acceso a "/proc/net/xt_qtaguid/stats" ---------------
            Log.i(TAG, "Calling setAppMonitorTest Algoritmo XT");
            PhoneDataAppListener appMonitor = new PhoneDataAppListener(context);
            appMonitor.setAppMonitorTest();
        } else if (sysApp.list() != null) {
            // Si Acceso al sys de la app, se usa el algoritmo anterior como respaldo ---------
            Log.i(TAG, "Calling setAppMonitorTest Algoritmo Viejo");
            PhoneDataAppBackup appMonitor = new PhoneDataAppBackup(context);
            appMonitor.setAppMonitorTest();
        }

        // The lowercased type name is stored, so a network reported as "WIFI" is saved as "wifi";
        // nothing is written when no network is active.
        if (!DataPreferencesHelper.getXtqtaguidAvailable(context)) {
            // Guarda el último tipo de data de conexión (Ejemplo wifi o mobile)
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.getTypeName() != null) {
                String typeActiveName = activeNetwork.getTypeName().toLowerCase();
                DataPreferencesHelper.setLastTypeData(context, typeActiveName);
            }
        }

        try {
            // Guarda el último estado de roaming
            DataPreferencesHelper.setLastTypeRoaming(context, DataUtils.isRoaming(context));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * The cutoff is three calendar months before now; Calendar clamps the day, so starting on the
     * 31st lands on the last day of a shorter month three back.
     */
    private void deleteRegistersOlderThanThreeMonths() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -3);
        long dateMills = cal.getTimeInMillis();

        DataRegisterQueryHelper.deleteOlderThan3Moths(dateMills);
        AppDataRegisterQueryHelper.deleteOlderThan3Moths(dateMills);
    }
}
