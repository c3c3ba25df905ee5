/*
 * Queries the platform network-statistics service for per-uid traffic buckets in a date range,
 * once for Wi-Fi and once for mobile, and turns each bucket into an AppDataDTO tagged "wifi" or
 * "mobile". Both public methods run the same per-type query and join the two result lists; they
 * differ only in which network type comes first. The mobile query is scoped by the SIM subscriber
 * id, while any other type gets an empty string. The context is captured once, when the reader is
 * constructed.
 */
package com.veldato.treconesdk.core.data;

import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.dto.AppDataDTO;
import com.veldato.treconesdk.ranges.DateRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs API 23 for NetworkStatsManager. The context is taken from VeldatoSDK when the reader is
 * built.
 */
@TargetApi(23)
public class NetworkStatsReader {

    private static final String TAG = "NetworkStatsReader";

    private final Context context;

    public NetworkStatsReader() {
        context = VeldatoSDK.getContext();
    }

    /**
     * Wi-Fi rows come before mobile rows. Each type is queried separately, so a failed query for
     * one type only leaves that type's part empty.
     */
    public List<AppDataDTO> dataMonitor(DateRange rangeInterval) {
        List<AppDataDTO> registers = new ArrayList<>();

        registers.addAll(getAppsConsumptionBetweenDatesByType(ConnectivityManager.TYPE_WIFI, rangeInterval));
        registers.addAll(getAppsConsumptionBetweenDatesByType(ConnectivityManager.TYPE_MOBILE, rangeInterval));
        return registers;
    }

    /**
     * Returns the same rows as dataMonitor, but with mobile rows first and Wi-Fi rows after them.
     */
    public List<AppDataDTO> recoverAppDataConsumptionBetweenDates(DateRange rangeInterval) {
        List<AppDataDTO> appDataRegisters = new ArrayList<>();

        appDataRegisters.addAll(getAppsConsumptionBetweenDatesByType(ConnectivityManager.TYPE_MOBILE, rangeInterval));
        appDataRegisters.addAll(getAppsConsumptionBetweenDatesByType(ConnectivityManager.TYPE_WIFI, rangeInterval));
        return appDataRegisters;
    }

    /**
     * Drains every bucket into a list first and converts them afterwards. Only RemoteException is
     * caught, and it can only come from queryDetails, so a failed query returns an empty list.
     */
    private List<AppDataDTO> getAppsConsumptionBetweenDatesByType(int type, DateRange rangeDate) {
        List<NetworkStats.Bucket> buckets = new ArrayList<>();

        try {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            String suscriberId = getSubscriberId(type);
            final NetworkStats networkStats = networkStatsManager.queryDetails(type, suscriberId, rangeDate.getStart(), rangeDate.getEnd());

            while (networkStats.hasNextBucket()) {
                // A new Bucket is needed on each pass because getNextBucket fills the object it is
                // given. Reusing one instance would leave every list entry pointing at the last
                // bucket's values.
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                buckets.add(bucket);
            }
            // Closed only after every bucket has been read.
            networkStats.close();
        } catch (RemoteException e) {
            Log.i(TAG, "Error to get queryDetails");
        }

        List<AppDataDTO> registers = new ArrayList<>();
        if (!buckets.isEmpty()) {
            for (NetworkStats.Bucket bucket : buckets) {
                // Any type other than TYPE_WIFI is labelled "mobile".
                registers.add(createAppDataRegister(bucket, type == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile"));
            }
        }
        return registers;
    }

    @NonNull
    private AppDataDTO createAppDataRegister(NetworkStats.Bucket bucket, String type) {
        return new AppDataDTO(bucket.getUid(), bucket.getStartTimeStamp(), bucket.getEndTimeStamp(),
                bucket.getRxBytes(), bucket.getTxBytes(), type);
    }

    /**
     * Only TYPE_MOBILE asks TelephonyManager for the subscriber id. It takes the context from
     * VeldatoSDK again instead of using the field.
     */
    private String getSubscriberId(int networkType) {
        if (ConnectivityManager.TYPE_MOBILE == networkType) {
            TelephonyManager tm =
                    (TelephonyManager) VeldatoSDK.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        }
        return "";
    }

}
