// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.monitoring.battery;

public interface BatteryEntry {
    long getTimestamp();

    int getLevel();

    int getStatus();

    int getScale();
}
