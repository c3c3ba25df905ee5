// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.traffic;

public interface AppUsageEntry {
    int getType();

    long getMobileBytes();

    long getWifiBytes();
}
