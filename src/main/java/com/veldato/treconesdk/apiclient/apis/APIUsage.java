package com.veldato.treconesdk.apiclient.apis;

import android.util.Log;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.apiclient.interfaces.ApiUsageInterface;
import com.veldato.treconesdk.businessobjects.VeldatoAppUsage;
import com.veldato.treconesdk.businessobjects.mappers.AppUsageMapper;
import com.veldato.treconesdk.core.usage.InitUsageStats;
import com.veldato.treconesdk.core.usage.UsageListener;
import com.veldato.treconesdk.database.queryhelpers.AppUsageQueryHelper;
import com.veldato.treconesdk.ranges.DateRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This api manager allows to access to the methods related
 * with the usage of the apps.
 */
public class APIUsage implements ApiUsageInterface {

    private static final String TAG = "APIUsage";

    //region Constructor

    /**
     * Constructor
     */
    public APIUsage() {
    }

    //endregion

    /**
     * Starts the init process of the usage of the apps
     * from the date given. The callback is notified
     * when the process finishes.
     */
    @Override
    public void initUsage(long dateFrom, InitUsageStats.UsageInitializedCallback usageInitializedCallback) {
        // The start date goes to execute, not to the constructor. The callback receives the
        // outcome.
        InitUsageStats initUsageStats = new InitUsageStats(usageInitializedCallback);
        initUsageStats.execute(dateFrom);

    }

    /**
     * Gets app usage data recorded
     * from two dates determined
     * @param dateStart - start of day of the interval
     * @param dateEnd - end of day of the interval
     *
     * @return list with AppUsage objects recovered
     */
    @Override
    public List<VeldatoAppUsage> getUsageBetweenDates(long dateStart, long dateEnd) {
        // Returns stored records as they are, so one app may appear several times across the
        // range. getUsageBetweenDatesByApps merges them.
        return AppUsageMapper.convertList(AppUsageQueryHelper.getAppUsageBetweenDates(new DateRange(dateStart, dateEnd)));
    }

    /**
     * Get the total time used of the apps between
     * two dates determined
     * @param dateStart - start of day of the interval
     * @param dateEnd - end of day of the interval
     *
     * @return total usage time (long)
     */
    @Override
    public long getTotalUsageBetweenDates(long dateStart, long dateEnd) {
        return AppUsageQueryHelper.getTotalUsageBetweenDates(new DateRange(dateStart, dateEnd));
    }

    /**
     * Gets app usage data recorded for each app
     * from two dates determined
     * @param dateStart - start of day of the interval
     * @param dateEnd - end of day of the interval
     *
     * @return list with AppUsage objects recovered
     */
    @Override
    public List<VeldatoAppUsage> getUsageBetweenDatesByApps(long dateStart, long dateEnd){

        List<VeldatoAppUsage> veldatoAppUsages = AppUsageMapper.convertList(AppUsageQueryHelper.getAppUsageBetweenDates(new DateRange(dateStart, dateEnd)));
        HashMap<String, VeldatoAppUsage> appUsages = new HashMap<>();

        //Join dates on one app object
        //Sum the usage times and the launches
        for(VeldatoAppUsage veldatoAppUsage : veldatoAppUsages) {
            // Keyed by package name. The first record of each app is kept and later ones add their
            // usage time and launches to it. For example, records of 30 and 45 with 1 and 2
            // launches merge into 75 and 3.
            if (appUsages.containsKey(veldatoAppUsage.getPackageName())) {

                appUsages.get(veldatoAppUsage.getPackageName()).setUsageTime(appUsages.get(veldatoAppUsage.getPackageName()).getUsageTime() + veldatoAppUsage.getUsageTime());
                appUsages.get(veldatoAppUsage.getPackageName()).setLaunches(appUsages.get(veldatoAppUsage.getPackageName()).getLaunches() + veldatoAppUsage.getLaunches());
            }
            else{
                // The kept record is changed in place, and its dates are overwritten with the
                // requested range so the merged totals cover the whole interval.
                veldatoAppUsage.setDateStart(dateStart);
                veldatoAppUsage.setDateEnd(dateEnd);
                appUsages.put(veldatoAppUsage.getPackageName(), veldatoAppUsage);
            }
        }
        // Order follows the HashMap and is not sorted by date, usage or name. An empty range
        // yields an empty list.
        return new ArrayList<>(appUsages.values());
    }


    /**
     * Updates the usage of the apps through the usage listener.
     */
    @Override
    public void updateUsage() {
        // A new listener is built on every call with the SDK context.
        UsageListener usageListener = new UsageListener(VeldatoSDK.getContext());
        Log.i(TAG, "Update usage");
        usageListener.updateUsage();
    }
}
