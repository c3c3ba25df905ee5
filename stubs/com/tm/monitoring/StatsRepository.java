// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.monitoring;

import com.tm.corelib.AsyncCoreRequest;
import com.tm.monitoring.battery.BatteryEntry;
import com.tm.monitoring.calls.CallFilter;
import com.tm.monitoring.calls.CallLog;
import com.tm.traffic.UsageQuery;

import java.util.TreeMap;

/** There is no repository: getInstance is null, so the mediator's queries return null. */
public abstract class StatsRepository {
    public interface BatteryCallback {
        void onResult(TreeMap<Long, BatteryEntry> batteryData);
    }

    public static StatsRepository getInstance() {
        return null;
    }

    public abstract Double getCoverage(int usageType);

    public abstract int[] getCallStats(long from, long to);

    public abstract AsyncCoreRequest requestDataUsage(UsageQuery.DataUsageCallback callback, long from, long to);

    public abstract AsyncCoreRequest requestCallDuration(CallLog.Callback callback, long from, long to, CallFilter filter);

    public abstract AsyncCoreRequest requestBatteryUsage(int days, BatteryCallback callback);
}
