// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util;

public final class TimeFormat {
    public static String format(long ts) {
        return String.valueOf(ts);
    }
}
