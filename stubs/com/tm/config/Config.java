// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.config;

/** No data is exported and no app usage is tracked. */
public final class Config {
    public static boolean isDataExportEnabled() {
        return false;
    }

    public static boolean isAppUsageTrackingEnabled() {
        return false;
    }

    public static boolean isAppUsageStatsEnabled() {
        return false;
    }
}
