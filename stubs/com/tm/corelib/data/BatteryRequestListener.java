// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.corelib.data;

import java.util.TreeMap;

public interface BatteryRequestListener {
    void onRequestFinished(TreeMap<Long, BatteryUsageInfo> usageData);
}
