/*
 * Turns per-uid byte totals from XtQtaquidMonitor, first for mobile and then for Wi-Fi, into
 * increments against each app's stored last-seen totals for that type (the "threshold"). For each
 * type it maps the uids to app ids and computes increments, treating counters that went backwards
 * as a reset. It then updates or queues per-app period rows, stores the new thresholds and adds
 * the type's total to DataRegisterEntity. Rows queued during both passes are inserted together at
 * the end. The whole pass holds a lock on the instance and on the context object.
 */
package com.veldato.treconesdk.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.veldato.treconesdk.businessobjects.dto.AppDataDTO;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PhoneDataAppListener {

    /**
     * Also serves as the lock object for a whole monitoring pass.
     */
    private final Context context;

    public PhoneDataAppListener(Context context) {
        this.context = context;

    }

    /**
     * Besides the instance lock, this also holds the context's monitor. Other code that
     * synchronizes on the same context object waits until the pass ends.
     */
    protected synchronized void setAppMonitorTest() {
        synchronized (context) {
            // The default shared preferences hold the "app_added_sdk" seed used for an app's first
            // threshold.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            long globalTx = 0;
            long globalRx = 0;
            long date = DataCommonMethods.getDataDateFormat();
            long now = Calendar.getInstance().getTimeInMillis();
            // The current roaming flag keys the per-type totals. The stored lastTypeRoaming keys
            // per-app rows and thresholds.
            boolean roaming = DataUtils.isRoaming(context);
            boolean lastTypeRoaming = DataPreferencesHelper.getLastTypeRoaming(context);
            SparseArray<Long> apps = new SparseArray<>();
            XtQtaquidMonitor monitor = new XtQtaquidMonitor();
            // Starts as "mobile" and becomes "wifi" at the end of the first pass. This is why the
            // mobile map is fetched before the loop.
            String typeData = "mobile";
            HashMap<Integer, AppDataDTO> hashMapPerApp = monitor.getMobileDataPerApp();
            List<AppDataRegisterEntity> appDataRegisterToInsert = new ArrayList<>();
            // Runs exactly two passes: j = 0 handles the mobile data and j = 1 the Wi-Fi data.
            for(int j=0;j<=1;j++) {
                // A null map skips the pass, including the switch to Wi-Fi. If the mobile map is
                // null, neither pass records anything.
                if (hashMapPerApp != null) {

                    for (int uidToFind : hashMapPerApp.keySet()) {

                        AppEntity appEntity;
                        appEntity = AppQueryHelper.getAppByUid(uidToFind);
                        if (appEntity == null)
                            appEntity = DataCommonMethods.getPackageName(context, uidToFind, true);
                        // Keyed by the app record's uid, with the app id as value. A uid seen
                        // twice collapses into one entry.
                        apps.put(appEntity.getUid(), appEntity.getId());
                    }


                    // Recorremos las aplicaciones desde la posición 'size' hacia el '0'
                    for (int i = apps.size() - 1; i >= 0; i--) {
                        // Walks the collected apps from the last index down to 0.
                        int uid = apps.keyAt(i);
                        long appid = apps.get(uid);
                        // Obtenemos datos del 'threshold' o acumulado
                        AppLatestDataRegisterEntity threshold = AppLatestDataQueryHelper.getApplicationLatestDataRegistryByType(appid, typeData);
                        if (threshold == null) {
                            threshold = new AppLatestDataRegisterEntity();
                            threshold.setType(typeData);
                            threshold.setRoaming(lastTypeRoaming);
                            // A seed other than "-1" is read as "received:transmit": for example,
                            // "500:200" sets received 500 and transmit 200.
                            if (!preferences.getString("app_added_sdk", "-1").equals(String.valueOf(-1))) {
                                String[] dataLatest = preferences.getString("app_added_sdk", "-1").split(":");
                                threshold.setTransmit(Long.parseLong(dataLatest[1]));
                                threshold.setReceived(Long.parseLong(dataLatest[0]));
                            } else {
                                threshold.setTransmit(0);
                                threshold.setReceived(0);
                            }
                            threshold.setDate(date);
                            threshold.setApp(AppQueryHelper.getAppById(appid));

                            threshold = AppLatestDataQueryHelper.insert(threshold);
                            // Resetting the preference means only the first app without a
                            // threshold uses the seed.
                            preferences.edit().putString("app_added_sdk", String.valueOf(-1)).apply();
                        }
                        long newTxThreshold = 0;
                        long newRxThreshold = 0;
                        // If the map has no entry for this uid, both totals stay 0. The reset rule
                        // below then counts no bytes and lowers the baseline to 0.
                        if (hashMapPerApp.get(uid) != null) {
                            newTxThreshold = hashMapPerApp.get(uid).getTransmit();
                            newRxThreshold = hashMapPerApp.get(uid).getReceived();
                        }
                        // Obtenemos los bytes rx y tx. Compramos con 'estado anterior'
                        long incrTx = newTxThreshold - threshold.getTransmit();
                        // The increment is the new total minus the baseline. A stored received of
                        // 2000 and a new total of 2600 give incrRx 600.
                        long incrRx = newRxThreshold - threshold.getReceived();

                        //Control 'Reset stats'
                        if (incrTx < 0 || incrRx < 0) {
                            // If either total went backwards, both whole new totals count as
                            // usage. A stored 5000 and a new 800 give incrTx 800.
                            incrTx = newTxThreshold;
                            incrRx = newRxThreshold;
                        }

                        // Only apps with new bytes add to the totals and touch period rows.
                        if (incrRx != 0 || incrTx != 0) { // Si existen nuevos bytes residuales
                            //Globla stats. Acumulado datos del último consumo
                            globalRx += incrRx;
                            globalTx += incrTx;

                            //Datos de consumo del periodo, existentes o por crear
                            AppDataRegisterEntity appPeriodData = AppDataRegisterQueryHelper.getByTypeByAppidByRoamingByDate(typeData,
                                    AppQueryHelper.getAppById(appid), lastTypeRoaming, date);
                            // The period row is matched by type, app, stored roaming flag and the
                            // period date. Missing rows are queued rather than saved at once.
                            if (appPeriodData == null) { // No existe registro para el periodo

                                AppDataRegisterEntity data = new AppDataRegisterEntity();
                                data.setDate(date);
                                data.setType(typeData);
                                data.setRoaming(lastTypeRoaming);
                                data.setTransmit(incrTx);
                                data.setReceived(incrRx);
                                data.setApp(AppQueryHelper.getAppById(appid));
                                appDataRegisterToInsert.add(data);

                            } else { // Ya existe registro para el periodo.
                                // Adds the increment to the existing period row and saves it at
                                // once.
                                appPeriodData.setTransmit(appPeriodData.getTransmit() + incrTx);
                                appPeriodData.setReceived(appPeriodData.getReceived() + incrRx);
                                appPeriodData.save();
                                //Si ha pasado el periodo de tiempo
                                if (DataCommonMethods.isNewPeriod(appPeriodData.getDate())) {
                                    /*If when we've reached the end of the period, that period registry has no data --> we delete it and we create another one*/
                                    AppDataRegisterQueryHelper.deleteIfEmptyRegisterByType(appPeriodData);
                                    // Once the row's period has ended, a zero-count row dated with
                                    // date is queued for the same app. The increment has already
                                    // been added to the old row.
                                    AppDataRegisterEntity data = new AppDataRegisterEntity();
                                    data.setDate(date);
                                    data.setType(typeData);
                                    data.setRoaming(lastTypeRoaming);
                                    data.setTransmit(0);
                                    data.setReceived(0);
                                    data.setApp(appPeriodData.getApp());
                                    appDataRegisterToInsert.add(data);
                                }
                            }
                        }
                        // The threshold is updated for every app, even those with no new bytes, so
                        // the next pass only measures bytes added after this one.
                        AppLatestDataQueryHelper.updateThreshold(threshold, newTxThreshold, newRxThreshold, now, lastTypeRoaming,
                                typeData, AppQueryHelper.getAppById(appid));
                    }
                    //Última app tratada. Actualizamos el periodo de tiempo que corresponde con el 'threshold' .
                    accumulateInDataRegister(typeData, roaming, globalTx, globalRx, date);
                    // Zeroed so that the Wi-Fi total does not include the mobile bytes.
                    globalRx = 0;
                    globalTx = 0;
                    typeData = "wifi";
                    // Clears the mobile map before replacing it with the Wi-Fi map.
                    hashMapPerApp.clear();
                    hashMapPerApp = monitor.getWifiDataPerApp();
                    // Emptied so that the Wi-Fi pass only walks uids present in the Wi-Fi map.
                    apps.clear();
                }
            }
            // A single batch insert covers the rows queued in both passes.
            AppDataRegisterQueryHelper.insertAll(appDataRegisterToInsert);
            apps.clear();
        }
    }

    //Guarda en la tabla DataRegister los datos del últio consumo realizado -> Consumo de todas las apps.
    private synchronized void accumulateInDataRegister(String type, boolean roaming, long increaseTx, long increaseRx, long date) {
        // The type here is always "mobile" or "wifi", so unlike the variant that reads /proc it
        // needs no null check.
        List<DataRegisterEntity> oldRegisters = DataRegisterQueryHelper.get(type, roaming);
        if (oldRegisters.size() > 0) { // Ya existe registro. Se actualiza el tráfico con los nuevos bytes
            DataRegisterEntity lastPeriodData = oldRegisters.get(0); // Último o único registro
            // The helper adds the increments to the first returned row.
            DataRegisterQueryHelper.updateDataRegisters(lastPeriodData, increaseTx, increaseRx);
            // A new zero-count row dated with date is inserted when the updated row's period has
            // ended or isJustBefore holds.
            if (DataCommonMethods.isNewPeriod(lastPeriodData.getDate()) || DataCommonMethods.isJustBefore(lastPeriodData.getDate())) { // Si ha pasado el periodo o NOW es propio periodo esiguiente creamos registro
                DataRegisterEntity newData = new DataRegisterEntity();
                newData.setTransmit(0);
                newData.setReceived(0);
                newData.setDate(date);
                newData.setRoaming(roaming);
                newData.setType(type);
                DataRegisterQueryHelper.insert(newData);
            }
        } else {
            // With no total yet for this type and roaming flag, the first row holds this pass's
            // increments directly.
            DataRegisterEntity newData = new DataRegisterEntity();
            newData.setTransmit(increaseTx);
            newData.setReceived(increaseRx);
            newData.setDate(date);
            newData.setRoaming(roaming);
            newData.setType(type);
            DataRegisterQueryHelper.insert(newData);
        }

    }

}
