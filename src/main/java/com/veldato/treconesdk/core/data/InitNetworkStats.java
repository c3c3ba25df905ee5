/*
 * Sets up data-usage tracking. initConfig schedules the general-location alarm and takes a
 * baseline of per-app traffic from the first usable source. It then rebuilds the device-wide
 * totals from the stored per-app registers, broadcasts a check request to DataReceiver and reports
 * success. Sources are tried in order: the Android 6+ path in InitNetworkStatsM when usage access
 * is granted, XtQtaquidMonitor when the preferences mark it available, and finally the per-uid
 * files under /proc/uid_stat/. The context is taken from the SDK when the object is built, so the
 * SDK must be set up first.
 */
package com.veldato.treconesdk.core.data;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.util.SparseArray;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.dto.AppDataDTO;
import com.veldato.treconesdk.core.data.initdata.InitNetworkStatsM;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.AppLatestDataRegisterEntity;
import com.veldato.treconesdk.database.entities.DataRegisterEntity;
import com.veldato.treconesdk.database.queryhelpers.AppDataRegisterQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.AppLatestDataQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.DataRegisterQueryHelper;
import com.veldato.treconesdk.ranges.DateRange;
import com.veldato.treconesdk.receivers.DataReceiver;
import com.veldato.treconesdk.receivers.GeneralLocationReceiver;
import com.veldato.treconesdk.utils.DataBroadcastFields;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Init de los datos de consumo de datos
 */
public class InitNetworkStats {

    // Constants
    private static final String TAG = "InitNetworkStats";
    /**
     * One hour, used as the repeat period of the older alarms and passed to the Android 6+ alarm.
     */
    private static final long INTERVAL = AlarmManager.INTERVAL_HOUR;

    // Latest data since this time
    private long from;

    private DataInitializedCallback callback;

    private final Context context = VeldatoSDK.getContext();

    public interface DataInitializedCallback {
        void onDataInitializedOk();

        void onDataInitializedError();
    }

    public InitNetworkStats(long from, DataInitializedCallback callback) {
        this.from = from;
        this.callback = callback;
    }

    // Comprueba si hay permisos
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean hasPermissionToReadNetworkHistory() {

        // Below API 23 no usage access is needed, so the monitor is marked available. On 23 and
        // above the usage-stats app op must be MODE_ALLOWED. The outcome is written to preferences
        // in both cases, so other code can read it without checking again.
        if (Build.VERSION.SDK_INT < 23) {
            DataPreferencesHelper.setDataMonitorAvailable(context, true);
        } else {
            final AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            final int mode = appOps.checkOpNoThrow(
                    "android:get_usage_stats", Process.myUid(), context.getPackageName());
            if (mode == AppOpsManager.MODE_ALLOWED) {
                DataPreferencesHelper.setDataMonitorAvailable(context, true);
            } else {
                DataPreferencesHelper.setDataMonitorAvailable(context, false);
                return false;
            }
        }

        return true;
    }

    public void initConfig() {

        // Se inicia la alarma que guarda la información de la ubicación general del usuario
        scheduleGeneralLocationAlarm(context);

        // This directory is only listed. A null list means it is missing or unreadable, and the
        // file-based fallback is skipped.
        final File dir = new File("/proc/uid_stat/");

        // Because of short-circuit evaluation, the permission check and its preference write run
        // only on M and above. On M without access, control falls through to the older sources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasPermissionToReadNetworkHistory()) {
            InitNetworkStatsM initNetworkStatsM = new InitNetworkStatsM();
            initNetworkStatsM.initAndroidMNetworkStats(from);
        } else if (DataPreferencesHelper.getXtqtaguidAvailable(context)) {
            initNetworkStats();
        } else if (dir.list() != null) {
            initNetworkStatsBackup();
        }

        // Global data
        initGlobalData();

        // Sent only after the baselines and totals have been written.
        Intent intent = new Intent(context, DataReceiver.class);
        intent.setAction(DataBroadcastFields.ACTION_CHECK_DATA_SERVICE);
        context.sendBroadcast(intent);

        // Success is reported even when none of the three sources ran.
        callback.onDataInitializedOk();
    }

    /**
     * Schedules GeneralLocationReceiver only when no matching PendingIntent exists. FLAG_NO_CREATE
     * returns null instead of creating one, so the check itself has no side effects.
     */
    public static void scheduleGeneralLocationAlarm(Context context) {
        Intent intent = new Intent(context, GeneralLocationReceiver.class);

        // Request code for this PendingIntent. The existence check and the creation must use the
        // same code and an equal intent to refer to the same alarm.
        final int number = 2016030814;
        boolean alarmUp = (PendingIntent.getBroadcast(context, number, intent, PendingIntent.FLAG_NO_CREATE) != null);

        if (!alarmUp) {
            final PendingIntent pending = PendingIntent.getBroadcast(context, number, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Desde Android 6 se usa setAndAllowWhileIdle() en lugar de una alarma repetitiva
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A single, non-repeating alarm that may fire while the device is idle, set on the
                // elapsed-realtime clock.
                alarm.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, INTERVAL, pending);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // KitKat through Lollipop use an inexact hourly repeat starting now, which lets
                // the system batch wakeups.
                alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), INTERVAL, pending);
            } else {
                // Older versions use an hourly repeating alarm starting now.
                alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                        INTERVAL, pending);
            }
        }
    }

    /**
     * Rebuilds the device-wide totals from the per-app registers between from and now, split by
     * network type and by roaming.
     */
    private synchronized void initGlobalData() {

        // When this check fails, the existing total rows are left as they are.
        if (DataPreferencesHelper.getSystem(context) >= Build.VERSION.SDK_INT) {

            DateRange range = new DateRange(from, new Date().getTime());

            long transmitWifi = AppDataRegisterQueryHelper.getWifiTransmitSum(false, range);
            long receivedWifi = AppDataRegisterQueryHelper.getWifiReceivedSum(false, range);

            long transmitData = AppDataRegisterQueryHelper.getMobileTransmitSum(false, range);
            long receivedData = AppDataRegisterQueryHelper.getMobileReceivedSum(false, range);

            long transmitWifiR = AppDataRegisterQueryHelper.getWifiTransmitSum(true, range);
            long receivedWifiR = AppDataRegisterQueryHelper.getWifiReceivedSum(true, range);

            long transmitDataR = AppDataRegisterQueryHelper.getMobileTransmitSum(true, range);
            long receivedDataR = AppDataRegisterQueryHelper.getMobileReceivedSum(true, range);

            // Solo hay una entrada para cada Wifi y mobile de cada condición de roaming
            DataRegisterQueryHelper.deleteAll();

            // Registro por cada tipo
            DataRegisterEntity newData = new DataRegisterEntity();
            newData.setTransmit(transmitWifi);
            newData.setReceived(receivedWifi);
            newData.setRoaming(false);
            newData.setType("wifi");
            // Every total row is dated with the start of the current hour.
            newData.setDate(DataCommonMethods.getDataDateFormat());
            DataRegisterQueryHelper.insert(newData);

            // Roaming rows are written only when they have traffic, while the non-roaming wifi and
            // mobile rows are written even at zero. A device that never roamed therefore ends with
            // exactly two rows.
            if (transmitWifiR > 0 || receivedWifiR > 0) {
                DataRegisterEntity newData1 = new DataRegisterEntity();
                newData1.setTransmit(transmitWifiR);
                newData1.setReceived(receivedWifiR);
                newData1.setRoaming(true);
                newData1.setType("wifi");
                newData1.setDate(DataCommonMethods.getDataDateFormat());
                DataRegisterQueryHelper.insert(newData1);
            }

            DataRegisterEntity newData1 = new DataRegisterEntity();
            newData1.setTransmit(transmitData);
            newData1.setReceived(receivedData);
            newData1.setRoaming(false);
            newData1.setType("mobile");
            newData1.setDate(DataCommonMethods.getDataDateFormat());
            DataRegisterQueryHelper.insert(newData1);

            if (transmitDataR > 0 || receivedDataR > 0) {
                DataRegisterEntity newData2 = new DataRegisterEntity();
                newData2.setTransmit(transmitDataR);
                newData2.setReceived(receivedDataR);
                newData2.setRoaming(true);
                newData2.setType("mobile");
                newData2.setDate(DataCommonMethods.getDataDateFormat());
                DataRegisterQueryHelper.insert(newData2);
            }
        }
    }

    /**
     * Clears the old baselines and makes sure each app has a row, so the thresholds can be linked
     * to apps by uid. It then stores the current per-app mobile and wifi totals as the new
     * baselines.
     */
    private void initNetworkStats() {
        AppLatestDataQueryHelper.deleteAll();
        DataCommonMethods.saveAllInstalledAppsInDatabase();
        XtQtaquidMonitor monitor = new XtQtaquidMonitor();
        List<AppDataDTO> thresholds = new ArrayList<>();
        // Mobile entries go first, then wifi. A uid present in both maps gives two baselines.
        thresholds.addAll(monitor.getMobileDataPerApp().values());
        thresholds.addAll(monitor.getWifiDataPerApp().values());

        AppLatestDataQueryHelper.insertAll(DataCommonMethods.createDatabaseThresholds(thresholds));
    }

    private void initNetworkStatsBackup() {
        boolean roaming = DataUtils.isRoaming(context);

        // Only uids whose app row was created in this call are kept, because getPackageName with
        // false returns null for apps already stored.
        final SparseArray<Long> apps = initAppDataListBackup();

        initLatestRegisterBackup(apps, roaming);

        apps.clear();
    }

    /**
     * For each uid, writes a mobile baseline and a wifi baseline from the same counters, because
     * the counters read here are not split by network type.
     */
    private void initLatestRegisterBackup(SparseArray<Long> apps, boolean roaming) {

        ArrayList<AppLatestDataRegisterEntity> insertAppLatestDataRegisters = new ArrayList<>();

        // Old baselines are removed before the loop, and the new ones are inserted in one batch
        // after it.
        AppLatestDataQueryHelper.deleteAll();
        for (int i = apps.size() - 1; i >= 0; i--) {
            try {
                final int uid = apps.keyAt(i);
                final AppEntity appEntity = AppQueryHelper.getAppByUid(uid);

                // If one uid fails, for example because appEntity is null, the exception is logged
                // and only that uid is skipped.
                AppLatestDataRegisterEntity latestRegister = AppLatestDataQueryHelper.getApplicationLatestDataRegistry(appEntity.getId());
                if (latestRegister == null) {

                    AppLatestDataRegisterEntity newLatestRegister = new AppLatestDataRegisterEntity();
                    newLatestRegister.setType("mobile");
                    newLatestRegister.setRoaming(roaming);
                    // Each getter reads the files again, so the mobile and wifi rows can differ if
                    // traffic occurs between reads.
                    newLatestRegister.setTransmit(getTxBytesUID(uid));
                    newLatestRegister.setReceived(getRxBytesUID(uid));
                    newLatestRegister.setDate(DataCommonMethods.getDataDateFormat());
                    newLatestRegister.setApp(appEntity);

                    insertAppLatestDataRegisters.add(newLatestRegister);

                    AppLatestDataRegisterEntity newLatestRegister1 = new AppLatestDataRegisterEntity();
                    newLatestRegister1.setType("wifi");
                    newLatestRegister1.setRoaming(roaming);
                    newLatestRegister1.setTransmit(getTxBytesUID(uid));
                    newLatestRegister1.setReceived(getRxBytesUID(uid));
                    newLatestRegister1.setDate(DataCommonMethods.getDataDateFormat());
                    newLatestRegister1.setApp(appEntity);

                    insertAppLatestDataRegisters.add(newLatestRegister1);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        AppLatestDataQueryHelper.insertAll(insertAppLatestDataRegisters);
        insertAppLatestDataRegisters.clear();
    }

    /**
     * Lists /proc/uid_stat/, whose entries are named by uid, and maps each newly stored app's uid
     * to its row id.
     */
    private SparseArray<Long> initAppDataListBackup() {

        File dir = new File("/proc/uid_stat/");
        String[] children = dir.list();
        SparseArray<Long> apps = new SparseArray<>();

        if (children != null) {
            for (String aChildren : children) {
                // A non-numeric entry name throws NumberFormatException, which is not caught in
                // this method.
                int uid = Integer.parseInt(aChildren);
                AppEntity appEntity = DataCommonMethods.getPackageName(context, uid, false);
                if (appEntity != null) {
                    apps.put(appEntity.getUid(), appEntity.getId());
                }
            }
        }

        return apps;
    }

    /**
     * Received bytes are the sum of the uid's tcp_rcv and udp_rcv counters. A missing file adds 0,
     * so 1200 TCP bytes with no UDP file gives 1200.
     */
    private long getUidRxBytesInFile(int uid) {
        final String TCP_RCV = "/tcp_rcv";
        final String UDP_RCV = "/udp_rcv";

        long result = getUidBytesByType(uid, TCP_RCV);
        result += getUidBytesByType(uid, UDP_RCV);

        return result;
    }

    /**
     * Sent bytes are computed the same way from tcp_snd plus udp_snd.
     */
    private long getUidTxBytesInFile(int uid) {
        final String TCP_SND = "/tcp_snd";
        final String UDP_SND = "/udp_snd";

        long result = getUidBytesByType(uid, TCP_SND);
        result += getUidBytesByType(uid, UDP_SND);

        return result;
    }

    /**
     * Reads the first line of the counter file as a long. type brings its own leading slash,
     * giving for example /proc/uid_stat/10123/tcp_rcv.
     */
    private long getUidBytesByType(int uid, String type) {
        long result = 0;
        final String PROC_UID_STAT = "/proc/uid_stat/";
        RandomAccessFile raf = null;

        try {
            raf = getFile(PROC_UID_STAT + uid + type);
            // An empty file returns a null line, and non-numeric text fails to parse. Both throw,
            // and the result is 0.
            result = Long.valueOf(raf.readLine());
        } catch (Exception e) {
            // A missing or unreadable file counts as zero bytes
            result = 0;
        } finally {
            // Closing happens in finally, so the file is released even when reading or parsing
            // fails.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return result;
    }


    private long getTxBytesUID(int uid) {
        return getUidTxBytesInFile(uid);
    }

    private long getRxBytesUID(int uid) {
        return getUidRxBytesInFile(uid);
    }

    /**
     * Opens the file read-only. A missing path throws FileNotFoundException, which is an
     * IOException.
     */
    private RandomAccessFile getFile(String filename) throws IOException {

        File f = new File(filename);
        return new RandomAccessFile(f, "r");
    }
}
