// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.export;

/** Passes every value through unchanged. */
public final class ValueFilter {
    private static final ValueFilter instance = new ValueFilter();

    public static ValueFilter getInstance() {
        return instance;
    }

    public static Double filterCoverage(Double coverage) {
        return coverage;
    }

    public static Long filterMobileUsage(long bytes) {
        return bytes;
    }

    public static Long filterWifiUsage(long bytes) {
        return bytes;
    }
}
