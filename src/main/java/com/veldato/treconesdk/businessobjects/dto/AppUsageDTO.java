/*
 * Mutable holder for one app's usage in a time window: package, start and end dates, usage time
 * and launch count, serialised by toJson. With no constructor of its own, the numbers start at 0
 * and the package at null until set.
 */
package com.veldato.treconesdk.businessobjects.dto;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUsageDTO {

    private static final String TAG = "AppUsageDTO";

    private String packageName;

    private long dateStart;

    private long dateEnd;

    private long usageTime;

    private long launches;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDateStart() {
        return dateStart;
    }

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }

    public long getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(long dateEnd) {
        this.dateEnd = dateEnd;
    }

    public long getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(long usageTime) {
        this.usageTime = usageTime;
    }

    public long getLaunches() {
        return launches;
    }

    public void setLaunches(long launches) {
        this.launches = launches;
    }

    /**
     * Writes package, date (taken from dateStart), launches and usage_time; dateEnd is left out.
     * With a null packageName, org.json's put drops the package key instead of writing null.
     */
    public JSONObject toJson(){
        JSONObject jsonUsage = new JSONObject();
        try {
            jsonUsage.put("package", packageName);
            jsonUsage.put("date", dateStart);
            jsonUsage.put("launches", launches);
            jsonUsage.put("usage_time", usageTime);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonUsage;
    }

}
