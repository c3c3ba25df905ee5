// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util.trace;

public final class Tracer {
    public static long now() {
        return System.currentTimeMillis();
    }

    public static void log(String component, String method, long start, long end) {
    }
}
