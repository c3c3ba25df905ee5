// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.monitoring;

import android.content.Context;

/** Holds no settings: every flag reads as its default. */
public class MonitorConfig {
    public static MonitorConfig create(Context context, String configFile) {
        return new MonitorConfig();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
