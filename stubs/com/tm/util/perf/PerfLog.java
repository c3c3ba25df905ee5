// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util.perf;

public final class PerfLog {
    public static long now() {
        return System.currentTimeMillis();
    }

    public static void log(String component, String method, long start, long end) {
    }

    public static void log(String component, String method, String note, long start, long end) {
    }
}
