/*
 * Samples per-uid cumulative byte counters from /proc/uid_stat and turns each app's difference
 * from its stored last-seen counters (the "threshold") into daily per-app usage rows and a running
 * total per network type and roaming state. setAppMonitorTest does the whole pass. It maps each
 * uid to an app id, creating the app record if it is unknown, then computes increments and updates
 * or queues today's AppDataRegisterEntity rows. It then stores the new counters, batch-inserts the
 * queued rows and adds the summed increments to DataRegisterEntity. Nothing happens when there is
 * no active network, and counters that went backwards are treated as a reset.
 */
package com.veldato.treconesdk.core.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.SparseArray;

import com.veldato.treconesdk.database.entities.AppDataRegisterEntity;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.AppLatestDataRegisterEntity;
import com.veldato.treconesdk.database.entities.DataRegisterEntity;
import com.veldato.treconesdk.database.queryhelpers.AppDataRegisterQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.AppLatestDataQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.DataRegisterQueryHelper;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PhoneDataAppBackup {

    private static final String TAG = "PhoneDataAppBackup";
    /**
     * Used for system services and for preference reads and writes.
     */
    private final Context context;

    public PhoneDataAppBackup(Context context) {
        this.context = context;

    }

    /**
     * Synchronized on this instance so that two passes cannot interleave their threshold reads and
     * writes.
     */
    protected synchronized void setAppMonitorTest() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo state = manager.getActiveNetworkInfo();
        if (null != state) {
            // The current, lowercased type is stored only on thresholds. Usage rows and totals are
            // keyed by lastTypeData from preferences, so bytes counted since the last sample go to
            // the previously recorded type.
            String typeData = state.getTypeName();
            if (typeData != null)
                typeData = typeData.toLowerCase();
            String lastTypeData = DataPreferencesHelper.getLastTypeData(context);
            boolean roaming = DataUtils.isRoaming(context);
            // This date goes on new thresholds and DataRegister rows. Per-app rows use the
            // midnight value built below instead.
            long date = DataCommonMethods.getDataDateFormat();
            long globalTx = 0, globalRx = 0;
            AppLatestDataRegisterEntity threshold;
            long now = new Date().getTime();
            long newDeviceTransmitThreshold, newDeviceReceivedThreshold, transmitInc, receivedInc;
            SparseArray<Long> apps = new SparseArray<>();
            String[] children; // directorios de los usuarios
            // Each entry name in this directory is taken as a uid. File.list returns null when the
            // directory is missing or unreadable, and then apps stays empty and only zero totals
            // are accumulated.
            children = new File("/proc/uid_stat/").list();
            if (children != null) {
                for (String aChildren : children) {
                    AppEntity appEntity;
                    // A non-numeric entry name throws NumberFormatException, and nothing in this
                    // method catches it.
                    int uid = Integer.parseInt(aChildren);
                    appEntity = AppQueryHelper.getAppByUid(uid);
                    if (appEntity == null)
                        appEntity = DataCommonMethods.getPackageName(context, uid, true);
                    // Keyed by uid, so a uid listed twice collapses into one entry whose value is
                    // the app id.
                    apps.put(appEntity.getUid(), appEntity.getId());
                }
            }
            List<AppDataRegisterEntity> appDataRegisterToInsert = new ArrayList<>();
            // Truncated to today's local midnight. A sample taken at 14:30 becomes today at
            // 00:00:00.000, so every sample of the day finds the same per-app row.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Para cada id de aplicación
            for (int i = apps.size() - 1; i >= 0; i--) {
                // Walks the uids from the last index down to 0. Each uid is visited once per pass.
                int uid = apps.keyAt(i);
                long appid = (long) apps.get(uid);
                // Obtenemos datos del 'threshold' o acumulado
                threshold = AppLatestDataQueryHelper.getApplicationLatestDataRegistry(appid);
                // An app with no stored threshold gets a new baseline. If the app-added preference
                // is not "-1", it is read as "received:transmit": for example, "500:200" gives
                // received 500 and transmit 200. The preference is reset to "-1" afterwards, so
                // only the first new app in a pass is seeded from it.
                if (threshold == null) {
                    threshold = new AppLatestDataRegisterEntity();
                    threshold.setType(lastTypeData);
                    threshold.setRoaming(roaming);
                    if (!DataPreferencesHelper.getAppAdded(context).equals("-1")) {

                        String[] dataLatest = DataPreferencesHelper.getAppAdded(context).split(":");
                        threshold.setTransmit(Long.parseLong(dataLatest[1]));
                        threshold.setReceived(Long.parseLong(dataLatest[0]));

                    } else {
                        threshold.setTransmit(0);
                        threshold.setReceived(0);
                    }
                    threshold.setDate(date);
                    threshold.setApp(AppQueryHelper.getAppById(appid));

                    // insert returns the stored entity, and that entity's counters are what the
                    // increments below are measured against.
                    threshold = AppLatestDataQueryHelper.insert(threshold);
                    DataPreferencesHelper.setAppAdded(context, "-1");
                }

                newDeviceTransmitThreshold = getTxBytesUID(uid);
                newDeviceReceivedThreshold = getRxBytesUID(uid);
                // The increment is the current counter minus the baseline. A stored transmit of
                // 1000 and a current 1500 give 500.
                transmitInc = newDeviceTransmitThreshold - threshold.getTransmit();
                receivedInc = newDeviceReceivedThreshold - threshold.getReceived();

                //Control 'Reset stats'
                if (transmitInc < 0 || receivedInc < 0) {
                    // If either counter went backwards, the counters were reset, and both whole
                    // new values count as usage. A stored 1500 and a current 300 give transmitInc
                    // 300.
                    transmitInc = newDeviceTransmitThreshold;
                    receivedInc = newDeviceReceivedThreshold;
                }

                // Apps with no new bytes neither touch usage rows nor add to the totals, but their
                // threshold is still rewritten below.
                if (transmitInc != 0 || receivedInc != 0) {
                    //Globla stats. Acumulado datos del último consumo
                    globalRx += receivedInc;
                    globalTx += transmitInc;

                    //Datos de consumo del periodo, existentes o por crear
                    AppDataRegisterEntity appDataRegister = AppDataRegisterQueryHelper.getByTypeByAppidByRoamingByDate(lastTypeData, AppQueryHelper.getAppById(appid), roaming, calendar.getTimeInMillis());
                    // New rows are only queued here and inserted in one batch after the loop.
                    // Existing rows are saved right away.
                    if (appDataRegister == null) { // No existe registro para el periodo
                        AppDataRegisterEntity data = new AppDataRegisterEntity();
                        data.setDate(calendar.getTimeInMillis());
                        data.setType(lastTypeData);
                        data.setRoaming(roaming);
                        data.setReceived(receivedInc);
                        data.setTransmit(transmitInc);
                        data.setApp(AppQueryHelper.getAppById(appid));
                        appDataRegisterToInsert.add(data);

                    } else { // Ya existe registro para el periodo.
                        // Adds the increment to the existing day row and saves it at once.
                        appDataRegister.setTransmit(appDataRegister.getTransmit() + transmitInc);
                        appDataRegister.setReceived(appDataRegister.getReceived() + receivedInc);
                        appDataRegister.save();
                        //Si ha pasado el periodo de tiempo
                        if (DataCommonMethods.isNewPeriod(appDataRegister.getDate())) {
                            /*If when we've reached the end of the period, that period registry has no data --> we delete it and we create another one*/
                            AppDataRegisterQueryHelper.deleteIfEmptyRegisterByType(appDataRegister);
                            // When the period of the row has ended, a zero-count row dated today's
                            // midnight is queued for the same app. This happens after the
                            // increment has already been added to the old row.
                            AppDataRegisterEntity data = new AppDataRegisterEntity();
                            data.setDate(calendar.getTimeInMillis());
                            data.setType(lastTypeData);
                            data.setRoaming(roaming);
                            data.setTransmit(0);
                            data.setReceived(0);
                            data.setApp(appDataRegister.getApp());
                            appDataRegisterToInsert.add(data);
                        }
                    }
                }
                // The threshold is re-read from the store, and the update is skipped if none is
                // found. Storing the current counters means the next pass measures only the bytes
                // added after this one.
                threshold = AppLatestDataQueryHelper.getApplicationLatestDataRegistry(appid);
                if (threshold != null) {
                    updateThreshold(typeData, roaming, newDeviceReceivedThreshold, newDeviceTransmitThreshold, now, threshold);
                }
            }
            // Every row queued for the pass is inserted together here.
            AppDataRegisterQueryHelper.insertAll(appDataRegisterToInsert);
            // Adds the sum of all app increments from this pass to the per-type total, under the
            // last recorded type and roaming flag.
            accumulateInDataRegister(lastTypeData, roaming, globalTx, globalRx, date);
            apps.clear();
        }
    }

    /**
     * Replaces the row's counts with the given values instead of adding to them, then saves the
     * row.
     */
    private void accummulateInLastAppDataRegister(AppDataRegisterEntity appDataRegister,
                                                  long transmit, long received) {
        appDataRegister.setTransmit(transmit);
        appDataRegister.setReceived(received);
        appDataRegister.save();
    }

    /**
     * Stores the absolute counters, not increments, together with the sample time, current type
     * and roaming flag.
     */
    private void updateThreshold(String typeData, boolean roaming, long newDeviceReceivedThreshold,
                                 long newDeviceTransmitThreshold, long now,
                                 AppLatestDataRegisterEntity threshold) {
        threshold.setTransmit(newDeviceTransmitThreshold);
        threshold.setReceived(newDeviceReceivedThreshold);
        threshold.setDate(now);
        threshold.setType(typeData);
        threshold.setRoaming(roaming);
        threshold.save();

    }

    //Guardar o actualizar en ddbb
    private synchronized void accumulateInDataRegister(String type, boolean roaming, long increaseTx, long increaseRx, long date) {
        // If the stored last type is null, no total is recorded.
        if (type != null) {
            List<DataRegisterEntity> oldRegisters = DataRegisterQueryHelper.get(type, roaming);
            if (oldRegisters.size() > 0) { // Ya existe registro. Se actualiza el tráfico con los nuevos bytes
                // Only the first returned row receives the increment. Any other rows stay as they
                // are.
                DataRegisterEntity dataRegister = oldRegisters.get(0); // Último o único registro
                updateDataRegister(increaseTx, increaseRx, dataRegister);
                // The increment goes to the old row first. A new zero-count row dated with date is
                // then inserted when that row's period has ended or isJustBefore holds, so the
                // next pass adds to the new row.
                if (DataCommonMethods.isNewPeriod(dataRegister.getDate()) || DataCommonMethods.isJustBefore(dataRegister.getDate())) { // Si ha pasado el periodo o NOW es propio periodo esiguiente creamos registro
                    DataRegisterEntity newData = new DataRegisterEntity();
                    newData.setTransmit(0);
                    newData.setReceived(0);
                    newData.setDate(date);
                    newData.setRoaming(roaming);
                    newData.setType(type);
                    DataRegisterQueryHelper.insert(newData);
                }
            } else {
                // With no total yet for this type and roaming flag, the first row holds this
                // pass's increments directly.
                DataRegisterEntity dataRegister = new DataRegisterEntity();
                dataRegister.setTransmit(increaseTx);
                dataRegister.setReceived(increaseRx);
                dataRegister.setDate(date);
                dataRegister.setRoaming(roaming);
                dataRegister.setType(type);
                DataRegisterQueryHelper.insert(dataRegister);
            }
        }
    }

    /**
     * Adds to the stored counts in place and persists them.
     */
    private void updateDataRegister(long increaseTx, long increaseRx, DataRegisterEntity dataRegister) {
        dataRegister.setReceived(dataRegister.getReceived() + increaseRx);
        dataRegister.setTransmit(dataRegister.getTransmit() + increaseTx);
        dataRegister.save();
    }

    /**
     * @param uid application uid
     * @return total bytes transmitted by the uid, in bytes
     */
    private long getTxBytesUID(int uid) {
        // Transmit total for the uid, read from the proc counters.
        return getUidTxBytes(uid);
    }

    /**
     * @param uid application uid
     * @return total bytes received by the uid, in bytes
     */
    private long getRxBytesUID(int uid) {
        return getUidRxBytes(uid);
    }

    /**
     * @param uid application uid
     * @return UID bytes TX
     */
    private long getUidTxBytes(int uid) {
        String TCP_SND = "/tcp_snd";
        String UDP_SND = "/udp_snd";
        // Transmit bytes are the sum of TCP and UDP sent bytes. For example, 1200 TCP plus 300 UDP
        // gives 1500.
        return getUidBytesByType(uid, TCP_SND) + getUidBytesByType(uid, UDP_SND);
    }

    /**
     * @param uid application uid
     * @return UID bytes RX
     */
    private long getUidRxBytes(int uid) {
        String TCP_RCV = "/tcp_rcv";
        String UDP_RCV = "/udp_rcv";
        // Receive bytes are the sum of TCP and UDP received bytes.
        return getUidBytesByType(uid, TCP_RCV) + getUidBytesByType(uid, UDP_RCV);
    }

    private long getUidBytesByType(int uid, String type) {
        StringBuilder sb = new StringBuilder();
        String PROC_UID_STAT = "/proc/uid_stat/";
        // Builds paths such as /proc/uid_stat/10057/tcp_rcv for uid 10057 and type "/tcp_rcv".
        sb.append(PROC_UID_STAT).append(uid);
        sb.append(type);
        RandomAccessFile raf = null;
        long longValue = 0;
        try {
            raf = getFile(sb.toString());
            // Only the first line is parsed. An empty file makes readLine return null,
            // Long.valueOf throws, and the value stays 0.
            longValue = Long.valueOf(raf.readLine());

        } catch (Exception e) {
            // Missing or unreadable stat file counts as zero bytes
        } finally {
            // The file is closed in every case, and a failure to close is only logged.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }

        // A 0 here for an app with a positive baseline makes its increment negative. The reset
        // rule then counts 0 bytes and lowers the baseline to 0.
        return longValue;
    }


    private RandomAccessFile getFile(String filename) throws IOException {
        File f = new File(filename);
        // Opens the file read-only. A missing file throws FileNotFoundException, which the caller
        // turns into 0.
        return new RandomAccessFile(f, "r");
    }
}
