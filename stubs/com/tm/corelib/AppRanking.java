// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.corelib;

import com.tm.traffic.AppUsageEntry;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.PriorityQueue;

public final class AppRanking {
    public static final class UsageComparator implements Comparator<AppUsageEntry> {
        public UsageComparator(int usageType) {
        }

        @Override
        public int compare(AppUsageEntry a, AppUsageEntry b) {
            return 0;
        }
    }

    public static LinkedHashMap<String, Double> toTopTenMap(PriorityQueue<AppUsageEntry> entries, long unattributedBytes, int usageType) {
        return new LinkedHashMap<>();
    }
}
