// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.traffic;

import com.tm.corelib.AsyncCoreRequest;

import java.util.List;

/** Has no app usage to query: requestAppUsage starts nothing and returns null. */
public class UsageQuery {
    public interface DailyUsage {
        long getTimestamp();

        TrafficUsage getUsage();
    }

    public interface DataUsageCallback {
        void onResult(List<DailyUsage> entries);
    }

    public interface AppUsageCallback {
        void onResult(List<AppUsageEntry> entries);
    }

    public AsyncCoreRequest requestAppUsage(AppUsageCallback callback, long from, long to) {
        return null;
    }
}
