/*
 * Reads per-app Wi-Fi and mobile traffic from the system NetworkStatsManager and turns each
 * summary bucket into an AppDataDTO. recoverAppDataConsumptionBetweenDates splits the window from
 * a start time to now into days. It queries both network types for each day through
 * getAppsConsumptionBetweenDatesByType, then stores the end time in DataPreferencesHelper. Each
 * bucket's optional fields are read only on API levels that provide them, with -1 "all" defaults
 * otherwise.
 */
package com.veldato.treconesdk.data;

import android.Manifest;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veldato.treconesdk.dataobject.dtos.AppDataDTO;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.DateRange;
import com.veldato.treconesdk.utils.PermissionUtils;
import com.veldato.treconesdk.utils.SdkConstants;
import com.veldato.treconesdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkStatsReader {
    /**
     * These values equal ConnectivityManager.TYPE_WIFI and TYPE_MOBILE and are passed straight to
     * querySummary; getSubscriberId compares against ConnectivityManager.TYPE_MOBILE, so they must
     * stay equal.
     */
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 0;
    private Context context;

    public NetworkStatsReader(Context context) {
        this.context = context;
    }

    public void recoverAppDataConsumptionBetweenDates(long startTimeRead) {
        // Without network-history access nothing is queried and the last-read time is left
        // unchanged, so a later call with the permission granted covers the same window.
        if(!PermissionUtils.hasPermissionToReadNetworkHistory(this.context)){
            return;
        }

        long endTimeRead = System.currentTimeMillis();
        // Querying one day at a time keeps each bucket within a single day, so the day stamp taken
        // from its start time applies to all of its bytes.
        List<DateRange> days = TimeUtils.getListOfDays(new DateRange(startTimeRead, endTimeRead));

        List<AppDataDTO> appData = new ArrayList<>();
        for(DateRange day: days){
            appData.addAll(getAppsConsumptionBetweenDatesByType(TYPE_WIFI, day));
            appData.addAll(getAppsConsumptionBetweenDatesByType(TYPE_MOBILE, day));
        }

        for(AppDataDTO appDataDTO : appData){
        }

        // endTimeRead was captured before the queries ran, so the next read can start exactly
        // where this window ended.
        DataPreferencesHelper.setLastTimeAppDataConsumptionRead(context, endTimeRead);
    }

    public ArrayList<AppDataDTO> getAppsConsumptionBetweenDatesByType(int networkType, DateRange dateRange) {
        NetworkStats networkStats;
        List<NetworkStats.Bucket> buckets = new ArrayList<>();

        try {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            networkStats = networkStatsManager.querySummary(
                    networkType,
                    getSubscriberId(networkType),
                    dateRange.getStart(),
                    dateRange.getEnd());

            while (networkStats.hasNextBucket()) {
                // A new Bucket is needed each pass because getNextBucket fills the object it is
                // given; reusing one would leave the list holding the same object repeatedly.
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                buckets.add(bucket);
            }
            networkStats.close();
        } catch (RemoteException e) {
            // On a RemoteException, the buckets collected before the failure are still converted,
            // so the result may be empty or partial rather than an error.
            Log.e("NetworkStatsReader", "Error to get querySummary");
        }

        ArrayList<AppDataDTO> appsData = new ArrayList<>();
        if(!buckets.isEmpty()){
            String type = networkType == TYPE_WIFI ? SdkConstants.KEY_WIFI : SdkConstants.KEY_MOBILE;
            for(NetworkStats.Bucket bucket : buckets) {
                appsData.add(createAppDataRegister(bucket, type));
            }
        }

        return appsData;
    }

    private AppDataDTO createAppDataRegister(NetworkStats.Bucket bucket, String networkType){
        // The bucket start time becomes a year-month-day string, which is the only date each
        // record carries.
        String loggedDate = TimeUtils.getFormattedYearMonthDay(bucket.getStartTimeStamp());
        return new AppDataDTO(bucket.getUid(),
                loggedDate,
                networkType,
                getRoaming(bucket),
                getDefaultNetworkStatus(bucket),
                getMetered(bucket),
                bucket.getState(),
                bucket.getRxBytes(),
                bucket.getTxBytes());

    }

    private int getRoaming(NetworkStats.Bucket bucket){
        // Bucket.getRoaming exists from API 24; older devices report ROAMING_ALL, the same -1 the
        // platform uses for "all".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return bucket.getRoaming();
        }
        return SdkConstants.ROAMING_ALL;
    }

    private int getMetered(NetworkStats.Bucket bucket){
        // Bucket.getMetered exists from API 26; earlier devices get METERED_ALL (-1).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return bucket.getMetered();
        }
        return SdkConstants.METERED_ALL;
    }

    private int getDefaultNetworkStatus(NetworkStats.Bucket bucket){
        // Bucket.getDefaultNetworkStatus exists from API 28; earlier devices get
        // DEFAULT_NETWORK_ALL (-1).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return bucket.getDefaultNetworkStatus();
        }
        return SdkConstants.DEFAULT_NETWORK_ALL;
    }

    private String getSubscriberId(int networkType) {
        // For mobile, the result stays null unless READ_PHONE_STATE is granted and getSubscriberId
        // returns without a SecurityException. Any other type gets an empty string.
        String subscriberId = null;
        if (networkType == ConnectivityManager.TYPE_MOBILE){
            if(PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                try{
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    subscriberId = telephonyManager.getSubscriberId();
                } catch (SecurityException ignored) {}
            }
        } else {
            subscriberId = "";
        }
        return subscriberId;
    }
}
