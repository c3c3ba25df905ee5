/*
 * Reads per-uid network usage from NetworkStatsManager, split into wifi and mobile, and stores it
 * through the app's query helpers. The constructor runs one of two passes over every installed uid
 * plus four synthetic uids. The baseline pass sums all buckets between dateStart and dateEnd. The
 * incremental pass starts from the bucket start time kept in the default SharedPreferences under
 * bucket_starttime_cc_data and subtracts per-app thresholds for bytes already counted; both passes
 * fill the wifi and mobile maps returned by the two getters. initOldData is a separate call that
 * turns the same window into daily per-app rows and per-bucket totals across apps.
 */
package com.veldato.data.core.data;

import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veldato.data.database.AppDataListQueryHelper;
import com.veldato.data.database.AppDataRegisterQueryHelper;
import com.veldato.data.database.AppLatestDataQueryHelper;
import com.veldato.data.database.DataRegisterQueryHelper;
import com.veldato.data.entity.AppDataListEntity;
import com.veldato.data.entity.AppDataRegisterEntity;
import com.veldato.data.entity.AppLatestDataRegisterEntity;
import com.veldato.data.entity.AppRegisterObject;
import com.veldato.data.entity.DataRegisterEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Helper class for detecting network traffic stats for each application
 * such as transmitted bytes and received bytes.
 */
@TargetApi(Build.VERSION_CODES.M)
public class NetworkStatsHelper {

    /**
     * Package-private handle used by every reader; each query covers one uid and one network type.
     */
    NetworkStatsManager networkStatsManager;

    /**
     * Results of the constructor pass, keyed by uid. A uid already present in either map is
     * skipped for the rest of the pass, so packages sharing one uid are queried and counted once.
     */
    private final HashMap<Integer, AppRegisterObject> wifi;
    private final HashMap<Integer, AppRegisterObject> mobile;

    /**
     * Byte sums across all apps, keyed by bucket start time, filled only by the history readers
     * during initOldData and inserted at its end. They are never cleared, so a second initOldData
     * call on the same instance adds onto the totals of the first.
     */
    private HashMap<Long, DataRegisterEntity> wifiTotalHours;
    private HashMap<Long, DataRegisterEntity> mobileTotalHours;

    private final Context context;
    /**
     * Start of the window for the baseline and history readers; it is not final so that
     * setDateStart can move it before initOldData, while dateEnd stays fixed.
     */
    private long dateStart;
    private final long dateEnd;

    /**
     * Shared start time read once per incremental pass, so every uid queries the same window.
     */
    private Long readStartTimestamp;

    /**
     * Initialize mobile and wifi stats.
     */
    public NetworkStatsHelper(NetworkStatsManager networkStatsManager,
                              Context context, long dateStart, long dateEnd, boolean initNetworkStats) {

        this.networkStatsManager = networkStatsManager;

        wifi = new HashMap<>();
        mobile = new HashMap<>();
        wifiTotalHours = new HashMap<>();
        mobileTotalHours = new HashMap<>();

        this.context = context;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;

        // The pass runs inside the constructor, so the maps are filled before the instance is
        // returned; true selects the baseline pass, false the incremental one.
        if (initNetworkStats) {
            initDataMonitor();
        } else {
            dataMonitor();
        }
    }

    /**
     * Initialize date
     * @param dateStart timestamp in milliseconds
     */
    public void setDateStart(long dateStart) {
        // Only readers called after this see the new start; the constructor pass has already used
        // the old value.
        this.dateStart = dateStart;
    }

    /**
     * Initialize the mobile and wifi data stats.
     */
    private void initDataMonitor() {
        // Initializes the detection of data and get all the apps installed
        List<ApplicationInfo> listOfApps = context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);

        // The synthetic uids are appended so their traffic is read the same way as any installed
        // app's.
        addSystemPackages(listOfApps);

        if (listOfApps != null) {
            for (ApplicationInfo app : listOfApps) {
                // For each uid not read yet, insert its values
                // Wifi initial Data
                if (wifi.containsKey(app.uid) || mobile.containsKey(app.uid)) {
                    continue;
                }

                // Wifi and mobile are read in separate try blocks, so a failure on one still lets
                // the other be stored; a uid whose read throws is simply missing from that map.
                try {
                    {
                        // Summing every bucket in the dateStart to dateEnd window gives this uid's
                        // baseline total.
                        AppRegisterObject valor = getInitPackageBytesWifi(app.uid);
                        wifi.put(app.uid, valor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                {
                    // Mobile Initial Data
                    try {
                        {
                            AppRegisterObject valor = getInitPackageBytesMobile(app.uid);
                            mobile.put(app.uid, valor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Appends four uids that have no installed package, each with a fixed package name: 0, -1, -4
     * and -5, the last two matching NetworkStats.Bucket.UID_REMOVED and UID_TETHERING. The list
     * passed in is modified in place, so it must accept add.
     */
    private void addSystemPackages(List<ApplicationInfo> listOfApps) {
        ApplicationInfo rootPackage = new ApplicationInfo();
        rootPackage.uid = 0;
        rootPackage.packageName = "com.android.system";

        ApplicationInfo oemPackage = new ApplicationInfo();
        oemPackage.uid = -1;
        oemPackage.packageName = "com.android.so";

        ApplicationInfo deletedPackage = new ApplicationInfo();
        deletedPackage.uid = -4;
        deletedPackage.packageName = "com.android.deleted";

        ApplicationInfo tetheredPackage = new ApplicationInfo();
        tetheredPackage.uid = -5;
        tetheredPackage.packageName = "com.android.tether";

        listOfApps.add(oemPackage);
        listOfApps.add(rootPackage);
        listOfApps.add(deletedPackage);
        listOfApps.add(tetheredPackage);
    }

    /**
     * Backfills history over the dateStart to dateEnd window. DataCommonMethods.getPackageName is
     * called for each installed and synthetic uid and its result is not used. Mobile and then wifi
     * history is read for every app stored in the AppDataList table, and the cross-app totals
     * built along the way are inserted last.
     */
    public void initOldData(){
        List<ApplicationInfo> listOfApps = context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);
        addSystemPackages(listOfApps);
        if (listOfApps != null) {
            for (ApplicationInfo app : listOfApps) {
                DataCommonMethods.getPackageName(context, app.uid, false);
            }
        }
        // We get all apps
        List<AppDataListEntity> appList = AppDataListQueryHelper.getAll();
        // With no stored apps, nothing is read or inserted, totals included.
        if(appList.size() > 0){
            // Getting the history of mobile and wifi consumption for each app
            for(AppDataListEntity entry : appList){
                // Both history readers look the app up again by this uid and rely on its row
                // existing.
                Integer packageUid   = entry.getUid();
                initOldPackageBytesMobile(packageUid);
                initOldPackageBytesWifi(packageUid);
            }

            // Insert the total values per bucket
            for (Map.Entry<Long, DataRegisterEntity> entry : wifiTotalHours.entrySet()) {
                DataRegisterQueryHelper.insert(entry.getValue());
            }
            for (Map.Entry<Long, DataRegisterEntity> entry : mobileTotalHours.entrySet()) {
                DataRegisterQueryHelper.insert(entry.getValue());
            }
        }
    }

    /**
     * Initialize the detection of data stats.
     */
    private void dataMonitor() {
        // Initializes the detection of data and get all the applications installed
        List<ApplicationInfo> listOfApps = context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);
        // Read once before the loop. Each per-uid reader may move the stored value forward, and
        // without this snapshot, uids later in the loop would query a narrower window than earlier
        // ones.
        readStartTimestamp = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("bucket_starttime_cc_data", 0);

        addSystemPackages(listOfApps);

        if (listOfApps != null) {
            for (ApplicationInfo app : listOfApps) {
                // For each uid not read yet, insert its values
                // Wifi data
                if (wifi.containsKey(app.uid) || mobile.containsKey(app.uid)) {
                    continue;
                }

                try {

                    {
                        // Incremental wifi bytes since the stored start. Any exception from the
                        // reader, including from its database lookup, is caught below and leaves
                        // this uid out of wifi.
                        AppRegisterObject valor = getPackageBytesWifi(app.uid);
                        wifi.put(app.uid, valor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                {
                    // Mobile data
                    try {


                        AppRegisterObject valor = getPackageBytesMobile(app.uid);
                        mobile.put(app.uid, valor);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Cleared so that later direct calls to getPackageBytesMobile or getPackageBytesWifi fall
        // back to the stored preference value.
        readStartTimestamp = null;
    }

    /**
     * Initialize the consumption of mobile data in bytes.
     * @param packageUid application id.
     * @return an AppRegisterObject.
     */
    public AppRegisterObject getInitPackageBytesMobile(int packageUid) {

        // The positive-uid branch is empty; only uid 0 and the negative synthetic uids are logged.
        if (packageUid > 0) {

        } else {
            Log.i("", "Special Package");
        }
        AppRegisterObject valor = null;

        NetworkStats networkStats;
        try {
            // Mobile stats are scoped to the current SIM's subscriber id. On RemoteException the
            // method returns null, and initDataMonitor stores that null as the uid's value.
            networkStats = networkStatsManager.queryDetailsForUid(
                    ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    dateStart, dateEnd, packageUid);

        } catch (RemoteException e) {
            return valor;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        // The bytes of every bucket in the window are summed; the last one read gives the start
        // time stored below.
        long received = 0;
        long transmit = 0;
        while (networkStats.hasNextBucket()) {

            networkStats.getNextBucket(bucket);
            received += bucket.getRxBytes();
            transmit += bucket.getTxBytes();
        }

        {

            // An empty window gives 0 received and 0 transmitted.
            valor = new AppRegisterObject(received, transmit);

            final SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences( context );

            // The last bucket's start time is saved only when it is later than the stored one, so
            // an earlier window never moves the incremental pass backwards. Example: stored 10:00
            // and last bucket at 12:00 saves 12:00; a later call whose last bucket starts at 11:00
            // leaves it at 12:00.
            long currentLastTimestamp = sharedPreferences.getLong( "bucket_starttime_cc_data" , 0);

            if( currentLastTimestamp < bucket.getStartTimeStamp() ){
                sharedPreferences.edit().putLong( "bucket_starttime_cc_data", bucket.getStartTimeStamp()).apply();
            }

            networkStats.close();

        }

        return valor;
    }

    /**
     * Initialize the consumption of wifi data in bytes.
     * @param packageUid application id.
     * @return an AppRegisterObject.
     */
    public AppRegisterObject getInitPackageBytesWifi(int packageUid) {

        if (packageUid > 0) {

        } else {
            Log.i("", "Special Package");
        }
        AppRegisterObject valor = null;

        NetworkStats networkStats;
        try {
            // Wifi stats take an empty subscriber id, the same value getSubscriberId gives for
            // non-mobile types.
            networkStats = networkStatsManager.queryDetailsForUid(
                    ConnectivityManager.TYPE_WIFI, "", dateStart,
                    dateEnd, packageUid);
        } catch (RemoteException e) {
            return valor;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        // As in the mobile reader, the result is the sum over every bucket in the window.
        long received = 0;
        long transmit = 0;
        while (networkStats.hasNextBucket()) {

            networkStats.getNextBucket(bucket);
            received += bucket.getRxBytes();
            transmit += bucket.getTxBytes();

        }

        {

            valor = new AppRegisterObject(received, transmit);

            final SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences( context );

            long currentLastTimestamp = sharedPreferences.getLong( "bucket_starttime_cc_data" , 0);

            // Shares the start-time key with the mobile reader, so whichever of the two sees the
            // later bucket sets it.
            if( currentLastTimestamp < bucket.getStartTimeStamp() ){
                sharedPreferences.edit().putLong( "bucket_starttime_cc_data", bucket.getStartTimeStamp()).apply();
            }
            networkStats.close();
        }

        return valor;
    }

    /**
     * Initialize the mobile consumption history of an application.
     * @param packageUid application id.
     */
    private void initOldPackageBytesMobile(int packageUid) {

        // The app row's id links every per-day row written below.
        AppDataListEntity appDataList = AppDataListQueryHelper.getAppByUid(packageUid);

        if (packageUid > 0) {

        } else {
            Log.i("", "Special Package");
        }

        NetworkStats networkStats = null;
        long appId = appDataList.getId();

        try {
            networkStats = networkStatsManager.queryDetailsForUid(
                    ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    dateStart, dateEnd, packageUid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();

        List<AppDataRegisterEntity> appDataRegistersToInsert = new ArrayList<>();

        // Each bucket yields one per-app row and is added into mobileTotalHours at its start time;
        // that map is shared by every app read during initOldData. Example: app A has 100 received
        // at 09:00 and app B has 50, so the 09:00 total becomes 150.
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);

            AppDataRegisterEntity appDataRegister = new AppDataRegisterEntity();
            appDataRegister.setDate(bucket.getStartTimeStamp());
            appDataRegister.setTransmit(bucket.getTxBytes());
            appDataRegister.setReceived(bucket.getRxBytes());
            appDataRegister.setAppId(appId);
            appDataRegister.setType("mobile");
            appDataRegister.setRoaming(false);
            appDataRegistersToInsert.add(appDataRegister);

            if (mobileTotalHours.containsKey(bucket.getStartTimeStamp())) {
                try {
                    DataRegisterEntity dataRegister = mobileTotalHours.get(bucket.getStartTimeStamp());
                    dataRegister.setTransmit(dataRegister.getTransmit() + bucket.getTxBytes());
                    dataRegister.setReceived(dataRegister.getReceived() + bucket.getRxBytes());
                    mobileTotalHours.put(bucket.getStartTimeStamp(), dataRegister);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    {
                        DataRegisterEntity dataRegister = new DataRegisterEntity();
                        dataRegister.setDate(bucket.getStartTimeStamp());
                        dataRegister.setRoaming(false);
                        dataRegister.setTransmit(bucket.getTxBytes());
                        dataRegister.setReceived(bucket.getRxBytes());
                        dataRegister.setType("mobile");
                        mobileTotalHours.put(bucket.getStartTimeStamp(), dataRegister);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // groupByDay reads the first element, hence the size check. Rows are merged per day before
        // insertion, so bucket-level detail survives only in the cross-app totals.
        if(appDataRegistersToInsert.size()>0){
            List<AppDataRegisterEntity> appDataRegistersToInsertGroupedByDay = groupByDay(appDataRegistersToInsert);

            AppDataRegisterQueryHelper.insertAll(appDataRegistersToInsertGroupedByDay);
        }

        networkStats.close();
    }

    /**
     * Initialize the wifi consumption history of an application.
     * @param packageUid application id.
     */
    private void initOldPackageBytesWifi(int packageUid) {

        NetworkStats networkStats = null;

        AppDataListEntity appDataList = AppDataListQueryHelper.getAppByUid(packageUid);
        long appId = appDataList.getId();

        if (packageUid > 0) {

        } else {
            Log.i("", "Special Package");
        }
        try {
            networkStats = networkStatsManager.queryDetailsForUid(
                    ConnectivityManager.TYPE_WIFI, "", dateStart,
                    dateEnd, packageUid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();

        List<AppDataRegisterEntity> appDataRegistersToInsert = new ArrayList<>();

        // Same flow as the mobile history reader, with rows typed wifi and totals going into
        // wifiTotalHours.
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);

            AppDataRegisterEntity appDataRegister = new AppDataRegisterEntity();
            appDataRegister.setDate(bucket.getStartTimeStamp());
            appDataRegister.setTransmit(bucket.getTxBytes());
            appDataRegister.setReceived(bucket.getRxBytes());
            appDataRegister.setAppId(appId);
            appDataRegister.setType("wifi");
            appDataRegister.setRoaming(false);
            appDataRegistersToInsert.add(appDataRegister);

            if (wifiTotalHours.containsKey(bucket.getStartTimeStamp())) {
                try {
                    DataRegisterEntity dataRegister = wifiTotalHours.get(bucket.getStartTimeStamp());
                    dataRegister.setTransmit(dataRegister.getTransmit()+bucket.getTxBytes());
                    dataRegister.setReceived(dataRegister.getReceived()+bucket.getRxBytes());
                    wifiTotalHours.put(bucket.getStartTimeStamp(),dataRegister);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    {
                        DataRegisterEntity dataRegister = new DataRegisterEntity();
                        dataRegister.setDate(bucket.getStartTimeStamp());
                        dataRegister.setRoaming(false);
                        dataRegister.setTransmit(bucket.getTxBytes());
                        dataRegister.setReceived(bucket.getRxBytes());
                        dataRegister.setType("wifi");
                        wifiTotalHours.put(bucket.getStartTimeStamp(), dataRegister);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if(appDataRegistersToInsert.size()>0){
            List<AppDataRegisterEntity> appDataRegistersToInsertGroupedByDay = groupByDay(appDataRegistersToInsert);

            AppDataRegisterQueryHelper.insertAll(appDataRegistersToInsertGroupedByDay);
        }

        networkStats.close();
    }

    /**
     * Group all hours with consumption.
     * @param appDataRegistersToInsert list with each hour.
     * @return grouped list by day.
     */
    private List<AppDataRegisterEntity> groupByDay(List<AppDataRegisterEntity> appDataRegistersToInsert) {
        // Merges consecutive rows whose timestamps fall on the same day of month; each group keeps
        // its first row's timestamp and the summed bytes. Example: rows at day 3 10:00 (tx 5), day
        // 3 11:00 (tx 7) and day 4 00:00 (tx 2) give two rows: day 3 10:00 with tx 12 and day 4
        // 00:00 with tx 2.
        int day = getDayFromTimestamp(appDataRegistersToInsert.get(0).getDate());
        long dayTimestamp = appDataRegistersToInsert.get(0).getDate();
        long transmit = 0;
        long received = 0;
        List<AppDataRegisterEntity> appDataRegistersToInsertGrouped = new ArrayList<>();
        for(AppDataRegisterEntity appDataRegister : appDataRegistersToInsert){
            int appDataRegisterDay = getDayFromTimestamp(appDataRegister.getDate());
            // A day change closes the running group. appId, type and roaming are copied from the
            // row that opens the next day; within one call these match, since the history readers
            // build each list from one app and one type.
            if(appDataRegisterDay != day){
                AppDataRegisterEntity appDataRegisterGrouped = new AppDataRegisterEntity();
                appDataRegisterGrouped.setDate(dayTimestamp);
                appDataRegisterGrouped.setTransmit(transmit);
                appDataRegisterGrouped.setReceived(received);
                appDataRegisterGrouped.setAppId(appDataRegister.getAppId());
                appDataRegisterGrouped.setType(appDataRegister.getType());
                appDataRegisterGrouped.setRoaming(appDataRegister.isRoaming());
                appDataRegistersToInsertGrouped.add(appDataRegisterGrouped);

                // The new day's sums restart from this row rather than from zero, so its bytes are
                // kept.
                transmit = appDataRegister.getTransmit();
                received = appDataRegister.getReceived();
                day = appDataRegisterDay;
                dayTimestamp = appDataRegister.getDate();

            } else {
                transmit = transmit + appDataRegister.getTransmit();
                received = received + appDataRegister.getReceived();
            }
        }

        // Flushes the group still open after the loop; it holds at least one row because the list
        // is not empty.
        AppDataRegisterEntity appDataRegisterGrouped = new AppDataRegisterEntity();
        appDataRegisterGrouped.setDate(dayTimestamp);
        appDataRegisterGrouped.setTransmit(transmit);
        appDataRegisterGrouped.setReceived(received);
        appDataRegisterGrouped.setAppId(appDataRegistersToInsert.get(appDataRegistersToInsert.size()-1).getAppId());
        appDataRegisterGrouped.setType(appDataRegistersToInsert.get(appDataRegistersToInsert.size()-1).getType());
        appDataRegisterGrouped.setRoaming(appDataRegistersToInsert.get(appDataRegistersToInsert.size()-1).isRoaming());
        appDataRegistersToInsertGrouped.add(appDataRegisterGrouped);

        return appDataRegistersToInsertGrouped;
    }

    /**
     * Convert timestamp on day of month.
     * @param timestamp timestamp in milliseconds.
     * @return day.
     */
    private int getDayFromTimestamp(long timestamp){
        // Calendar.getInstance uses the default time zone, so day boundaries follow local time;
        // the result ranges from 1 to 31.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(timestamp);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Get consumption of the amount of mobile data of an application.
     * @param packageUid application id.
     * @return an object with received, transmit and total consumption.
     */
    public AppRegisterObject getPackageBytesMobile(int packageUid) {

        if (packageUid > 0) {

        } else {
            Log.i("", "Special Package");
        }
        AppRegisterObject valor = null;

        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences( context );

        // Uses the pass-wide snapshot when dataMonitor has set one, otherwise the stored
        // preference. With no stored value this is 0, so the window starts at -1.
        long currentTimestamp = readStartTimestamp != null ? readStartTimestamp
                : sharedPreferences.getLong("bucket_starttime_cc_data",0);
        String typeData = "mobile";

        // The app row's id keys both the threshold lookup and the threshold update.
        AppDataListEntity appDataList = AppDataListQueryHelper.getAppByUid(packageUid);
        long appid = appDataList.getId();

        NetworkStats networkStats;
        try {
            // The window runs from one millisecond before the stored bucket start to two hours
            // (7,200,000 ms) past now. This reads again the bucket that begins at the stored time
            // and includes any bucket that ends after now.
            networkStats = networkStatsManager.queryDetailsForUid(
                    ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    currentTimestamp - 1, System.currentTimeMillis() + (2 * 3600 * 1000), packageUid);

        } catch (RemoteException e) {
            return valor;
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();

        // Bytes of the last bucket this method recorded for the app and type. When null, no
        // subtraction is done and nothing is updated.
        AppLatestDataRegisterEntity threshold = AppLatestDataQueryHelper.getApplicationLatestDataRegistryByType(appid,typeData);

        while (networkStats.hasNextBucket()) {

            networkStats.getNextBucket(bucket);

            if (valor == null) {

                // Only the first bucket is reduced by the threshold, removing the bytes the
                // previous pass recorded for its last bucket; a bucket now holding less than the
                // threshold is taken whole. Example: threshold received 300 and first bucket 1000
                // gives 700; a first bucket of 200 gives 200.
                long receivedBytes = threshold != null ?
                        (bucket.getRxBytes() >= threshold.getReceived()) ?
                                bucket.getRxBytes() - threshold.getReceived() : bucket.getRxBytes() : bucket.getRxBytes();
                long transmitBytes = threshold != null ?
                        (bucket.getTxBytes() >= threshold.getTransmit()) ?
                                bucket.getTxBytes() - threshold.getTransmit() : bucket.getTxBytes() : bucket.getTxBytes();


                valor = new AppRegisterObject(receivedBytes, transmitBytes);

            } else {

                // Later buckets add their full bytes, and only this branch adjusts the total, on
                // top of whatever the constructor set from the first bucket.
                valor.setReceived(
                        valor.getReceived() + bucket.getRxBytes()
                );
                valor.setTransmit(
                        valor.getTransmit() + bucket.getTxBytes()
                );
                valor.setTotal(
                        valor.getTotal()
                                + bucket.getRxBytes()
                                + bucket.getTxBytes()
                );
            }
        }

        // With no buckets, the uid still gets an entry of zero bytes.
        if (valor == null) {
            valor = new AppRegisterObject(0, 0);
        }

        // Moves the stored start forward to the last bucket read, so the next pass begins there;
        // dataMonitor's snapshot keeps this from shrinking the window for the other uids of the
        // same pass.
        if( sharedPreferences.getLong("bucket_starttime_cc_data",0) < bucket.getStartTimeStamp() ){
            sharedPreferences.edit().putLong( "bucket_starttime_cc_data", bucket.getStartTimeStamp()).apply();
        }

        // The roaming flag comes from preferences, not from the buckets, and is saved with the
        // threshold along with the current time.
        boolean lastTypeRoaming = sharedPreferences.getBoolean("last_type_roaming_cc_data",false);
        long lastDownloadAt = new DateTime().getMillis();

        if(threshold != null){
            // The threshold becomes the last bucket's bytes, matching the start time saved above,
            // so the next pass subtracts them from its first bucket. Apps without a threshold row
            // get none created here.
            AppLatestDataQueryHelper.updateThreshold(threshold,bucket.getTxBytes(),bucket.getRxBytes(),lastDownloadAt,lastTypeRoaming,typeData,appid);
        }

        networkStats.close();

        return valor;
    }

    /**
     * Get consumption of the amount of wifi data of an application.
     * @param packageUid application id.
     * @return an object with received, transmit and total consumption.
     */
    public AppRegisterObject getPackageBytesWifi(int packageUid) {

        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences( context );

        long currentTimestamp = readStartTimestamp != null ? readStartTimestamp
                : sharedPreferences.getLong("bucket_starttime_cc_data",0);
        String typeData = "wifi";

        AppDataListEntity appDataList = AppDataListQueryHelper.getAppByUid(packageUid);
        long appid = appDataList.getId();

        AppRegisterObject valor = null;

        // Only uid -1 is logged here, unlike the mobile reader, which logs every uid of 0 or
        // below.
        if (packageUid == -1 ) {

            Log.i("", "Special Package");
        }

        NetworkStats networkStats;
        try {
            // Same window as the mobile reader, with an empty subscriber id for wifi.
            networkStats = networkStatsManager.queryDetailsForUid(
                    ConnectivityManager.TYPE_WIFI, "",
                    currentTimestamp - 1, System.currentTimeMillis() + (2 * 3600 * 1000), packageUid);
        } catch (RemoteException e) {
            return valor;
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();

        AppLatestDataRegisterEntity threshold = AppLatestDataQueryHelper.getApplicationLatestDataRegistryByType(appid,typeData);

        // Threshold handling matches getPackageBytesMobile, using a separate threshold row typed
        // wifi.
        while (networkStats.hasNextBucket()) {

            networkStats.getNextBucket(bucket);

            if (valor == null) {

                long receivedBytes = threshold != null ?
                        (bucket.getRxBytes() >= threshold.getReceived()) ?
                                bucket.getRxBytes() - threshold.getReceived() : bucket.getRxBytes() : bucket.getRxBytes();
                long transmitBytes = threshold != null ?
                        (bucket.getTxBytes() >= threshold.getTransmit()) ?
                                bucket.getTxBytes() - threshold.getTransmit() : bucket.getTxBytes() : bucket.getTxBytes();


                valor = new AppRegisterObject(receivedBytes, transmitBytes);

            } else {

                valor.setReceived(
                        valor.getReceived() + bucket.getRxBytes()
                );
                valor.setTransmit(
                        valor.getTransmit() + bucket.getTxBytes()
                );
                valor.setTotal(
                        valor.getTotal()
                                + bucket.getRxBytes()
                                + bucket.getTxBytes()
                );
            }
        }

        if (valor == null) {
            valor = new AppRegisterObject(0, 0);
        }

        // Shares one start-time key with the mobile reader, so the saved value follows whichever
        // type read the later bucket.
        if( sharedPreferences.getLong("bucket_starttime_cc_data",0) < bucket.getStartTimeStamp() ){
            sharedPreferences.edit().putLong( "bucket_starttime_cc_data", bucket.getStartTimeStamp()).apply();
        }

        boolean lastTypeRoaming = sharedPreferences.getBoolean("last_type_roaming_cc_data",false);
        long lastDownloadAt = new DateTime().getMillis();

        if(threshold != null){
            AppLatestDataQueryHelper.updateThreshold(threshold,bucket.getTxBytes(),bucket.getRxBytes(),lastDownloadAt,lastTypeRoaming,typeData,appid);
        }

        networkStats.close();

        return valor;
    }

    /**
     * Get subscriber ID.
     * @param context application context.
     * @param networkType type of data connection.
     * @return ID connection.
     */
    private String getSubscriberId(Context context, int networkType) {
        // Only mobile queries need the SIM's subscriber id; other types get an empty string, the
        // same value the wifi readers pass directly.
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            return tm.getSubscriberId();
        }
        return "";
    }

    /**
     * Returns the live map, so changes made by callers reach this instance.
     */
    public HashMap<Integer, AppRegisterObject> getWifiDataPerApp() {
        return wifi;
    }


    public HashMap<Integer, AppRegisterObject> getMobileDataPerApp() {
        return mobile;
    }
}
