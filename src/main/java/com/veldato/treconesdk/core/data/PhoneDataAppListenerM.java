/*
 * Collects per-app network usage for a time window, stores it per app and per bucket, and rolls it
 * up into per-bucket totals split into wifi and other traffic. The update entry point reads the
 * last stored bucket start from preferences and widens the window by two hours on each side. It
 * asks a stats reader for per-app records and passes the same list first to the per-app writer,
 * then to the totals writer. The current time is stored as the next bucket start only after both
 * writers finish, so a run that throws leaves the old start in place and the next run rereads that
 * window.
 */
package com.veldato.treconesdk.core.data;

import android.content.Context;
import android.util.Log;

import com.veldato.treconesdk.businessobjects.dto.AppDataDTO;
import com.veldato.treconesdk.database.entities.AppDataRegisterEntity;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.DataRegisterEntity;
import com.veldato.treconesdk.database.queryhelpers.AppDataRegisterQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.DataRegisterQueryHelper;
import com.veldato.treconesdk.ranges.DateRange;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneDataAppListenerM {

    /**
     * Two hours in milliseconds (2 × 3,600,000 = 7,200,000), used as padding on both ends of the
     * read window: with a stored start of 10:00 and a current time of 11:30, the range runs from
     * 08:00 to 13:30.
     */
    private static final long BUCKET_SIZE = (long) (60 * 60 * 1000) * 2;
    private static final String TAG = "PhoneDataAppListenerM";

    private final Context context;

    public PhoneDataAppListenerM(Context context) {
        super();
        this.context = context;
    }

    /**
     * The method lock covers only this instance, and callers may build a new instance per update,
     * so the inner lock on the shared context object is what makes runs using the same context
     * wait for one another.
     */
    protected synchronized void setAppMonitorTest() {
        synchronized (context) {
            long lastBucket = DataPreferencesHelper.getBucketStartTime(context);
            long endTime = System.currentTimeMillis();
            DateRange dateRange = new DateRange(lastBucket - BUCKET_SIZE, endTime + BUCKET_SIZE);

            NetworkStatsReader networkStatsReader = new NetworkStatsReader();
            List<AppDataDTO> registers = networkStatsReader.dataMonitor(dateRange);

            // Guarda en BBDD los perApp -----------------------------------------------------
            saveAppDataToDatabase(registers);

            // Both writers see buckets that an earlier run already stored, because the window
            // overlaps the previous one; they replace stored counts rather than add to them, so
            // rereading a bucket does not double it.
            accumulateInDataRegister(registers);

            DataPreferencesHelper.setBucketStartTime(context, endTime);
        }
    }

    /**
     * Looks up each record's app by uid and finds its stored row by type, app, roaming flag and
     * bucket start, creating a row when none exists. Records whose uid matches no app are logged
     * and dropped, and all rows are written in one batch at the end.
     */
    private void saveAppDataToDatabase(List<AppDataDTO> registers) {
        boolean isRoamingMode = DataUtils.isRoaming(context);
        // The update entry point writes this preference after the collector runs, so it holds the
        // roaming state recorded at the end of the previous update.
        boolean isRoamingTypeData = DataPreferencesHelper.getLastTypeRoaming(context);
        AppDataRegisterEntity appPeriodData;
        AppEntity app;
        List<AppDataRegisterEntity> appDataRegisterToInsert = new ArrayList<>();
        for (AppDataDTO appData : registers) {
            app = AppQueryHelper.getAppByUid(appData.getUid());
            if (app != null) {
                appPeriodData = AppDataRegisterQueryHelper.getByTypeByAppidByRoamingByDate(appData.getType(),
                        app, isRoamingTypeData, appData.getDateStart());

                if(appPeriodData == null){
                    appPeriodData = new AppDataRegisterEntity();
                    appPeriodData.setDate(appData.getDateStart());
                    appPeriodData.setType(appData.getType());
                    appPeriodData.setRoaming(isRoamingTypeData);
                    appPeriodData.setTransmit(appData.getTransmit());
                    appPeriodData.setReceived(appData.getReceived());
                    appPeriodData.setApp(app);
                }else{
                    // An existing row keeps its date, type, roaming flag and app and only takes
                    // the new counts.
                    appPeriodData.setTransmit(appData.getTransmit());
                    appPeriodData.setReceived(appData.getReceived());
                }

                appDataRegisterToInsert.add(appPeriodData);
            }else{
                Log.e(TAG, "UID que falla: " + appData.getUid());
            }
        }

        AppDataRegisterQueryHelper.insertAll(appDataRegisterToInsert);
    }

    /**
     * Adds each app's bytes into one total per bucket start, kept separately for "wifi" and for
     * everything else. The stored row, or a zeroed one, is loaded only the first time a bucket
     * appears, and the first app's bytes replace its counts. Later apps in that bucket add to the
     * cached entity, so the database is queried once per bucket per type. For example, a stored
     * 1000 and apps sending 100 and 50 gives 150.
     */
    private synchronized void accumulateInDataRegister(List<AppDataDTO> appRegisters) {
        // Unlike the per-app writer, totals use the roaming state read now, both to find stored
        // rows and to mark new ones.
        boolean isRoamingMode = DataUtils.isRoaming(context);
        HashMap<Long, DataRegisterEntity> registerTotalHoursWifi = new HashMap<>();
        HashMap<Long, DataRegisterEntity> registerTotalHoursMobile = new HashMap<>();
        DataRegisterEntity oldRegister;

        for (AppDataDTO appData : appRegisters) {
            // Only the exact type "wifi" goes to the wifi map; every other type, such as "mobile",
            // is summed in the mobile map.
            if (appData.getType().equals("wifi")) {
                if (registerTotalHoursWifi.containsKey(appData.getDateStart())) {
                    registerTotalHoursWifi.get(appData.getDateStart()).setTransmit(registerTotalHoursWifi.get(appData.getDateStart()).getTransmit() + appData.getTransmit());
                    registerTotalHoursWifi.get(appData.getDateStart()).setReceived(registerTotalHoursWifi.get(appData.getDateStart()).getReceived() + appData.getReceived());
                } else {
                    oldRegister = DataRegisterQueryHelper.getByDateAndTypeAndRoaming(appData.getDateStart(), appData.getType(), isRoamingMode);
                    if (oldRegister == null) {
                        oldRegister = createDataEntity(appData, isRoamingMode);
                    }
                    oldRegister.setTransmit(appData.getTransmit());
                    oldRegister.setReceived(appData.getReceived());
                    registerTotalHoursWifi.put(oldRegister.getDate(), oldRegister);
                }
            } else {
                if (registerTotalHoursMobile.containsKey(appData.getDateStart())) {
                    registerTotalHoursMobile.get(appData.getDateStart()).setTransmit(registerTotalHoursMobile.get(appData.getDateStart()).getTransmit() + appData.getTransmit());
                    registerTotalHoursMobile.get(appData.getDateStart()).setReceived(registerTotalHoursMobile.get(appData.getDateStart()).getReceived() + appData.getReceived());
                } else {
                    oldRegister = DataRegisterQueryHelper.getByDateAndTypeAndRoaming(appData.getDateStart(), appData.getType(), isRoamingMode);
                    if (oldRegister == null) {
                        oldRegister = createDataEntity(appData, isRoamingMode);
                    }
                    oldRegister.setTransmit(appData.getTransmit());
                    oldRegister.setReceived(appData.getReceived());
                    registerTotalHoursMobile.put(oldRegister.getDate(), oldRegister);
                }
            }
        }

        // Wifi totals are queued ahead of mobile ones and saved in one batch.
        List<DataRegisterEntity> dataRegisters = new ArrayList<>();
        dataRegisters.addAll(registerTotalHoursWifi.values());
        dataRegisters.addAll(registerTotalHoursMobile.values());

        DataRegisterQueryHelper.insertAll(dataRegisters);

    }

    /**
     * Starts at zero because the caller always sets the first app's counts right after creating
     * it.
     */
    private DataRegisterEntity createDataEntity(AppDataDTO appData, boolean typeRoaming) {
        DataRegisterEntity dataRegisterEntity = new DataRegisterEntity();
        dataRegisterEntity.setDate(appData.getDateStart());
        dataRegisterEntity.setType(appData.getType());
        dataRegisterEntity.setRoaming(typeRoaming);
        dataRegisterEntity.setTransmit(0L);
        dataRegisterEntity.setReceived(0L);
        return dataRegisterEntity;
    }

}
