// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util;

import java.util.Calendar;

public final class TimeUtils {
    public static long getDayStart(long ts) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(ts);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public static long getDayEnd(long ts) {
        return getDayStart(ts) + 86400000L - 1;
    }
}
