// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.apps;

public final class AppUsage {
    public static final class Type {
        public static final int MOBILE = 0;
        public static final int WIFI = 1;
        public static final int COMBINED = 2;
    }
}
