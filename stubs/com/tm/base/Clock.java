// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.base;

public final class Clock {
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
