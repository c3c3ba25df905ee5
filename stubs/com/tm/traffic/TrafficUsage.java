// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.traffic;

public class TrafficUsage {
    public long mobileDownlink;
    public long mobileUplink;
    public long wifiDownlink;
    public long wifiUplink;

    public long getMobileUsage() {
        return mobileDownlink + mobileUplink;
    }

    public long getWifiUsage() {
        return wifiDownlink + wifiUplink;
    }
}
