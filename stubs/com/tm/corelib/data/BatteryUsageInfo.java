// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.corelib.data;

public class BatteryUsageInfo {
    private long timestamp;
    private int level;
    private int status;
    private int scale;

    public BatteryUsageInfo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public BatteryUsageInfo setLevel(int level) {
        this.level = level;
        return this;
    }

    public BatteryUsageInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public BatteryUsageInfo setScale(int scale) {
        this.scale = scale;
        return this;
    }
}
