/*
 * Orders speed test history entries with the newest or best first. The constructor picks one
 * criterion, and compare maps both entries to a long key and sorts the keys in descending order.
 */
package com.tm.stlib;

import java.util.Comparator;

public class ROSTEntryComparator implements Comparator<ROSTHistoryEntry> {
    public static final int ORDER_BY_DATE = 0;
    public static final int ORDER_BY_NETWORK = 1;
    public static final int ORDER_BY_DOWNLOAD = 2;
    public static final int ORDER_BY_UPLOAD = 3;
    public static final int ORDER_BY_PING = 4;

    private final int order;

    public ROSTEntryComparator(int order) {
        switch (order) {
            case ORDER_BY_DATE: // fall through
            case ORDER_BY_NETWORK: // fall through
            case ORDER_BY_DOWNLOAD: // fall through
            case ORDER_BY_UPLOAD: // fall through
            case ORDER_BY_PING:
                break;
            default:
                // Any order value outside the five constants falls back to sorting by date.
                order = ORDER_BY_DATE;
                break;
        }
        this.order = order;
    }

    @Override
    public int compare(ROSTHistoryEntry lhs, ROSTHistoryEntry rhs) {
        long left = 0;
        long right = 0;
        if (ORDER_BY_NETWORK == order) {
            // Network rank is the index in this array, so mobile (1) sorts before wlan (0); a
            // network matching neither keeps rank 0 and ties with wlan.
            String[] arr = {"wlan", "mobile"};
            for (int i = 0; i < arr.length; i++) {
                if (lhs.getNetwork().equals(arr[i])) left = i;
                if (rhs.getNetwork().equals(arr[i])) right = i;
            }
        } else if (ORDER_BY_DATE == order) {
            left = lhs.getTime();
            right = rhs.getTime();
        } else if (ORDER_BY_DOWNLOAD == order) {
            left = lhs.getSpeedDownlink();
            right = rhs.getSpeedDownlink();
        } else if (ORDER_BY_UPLOAD == order) {
            left = lhs.getSpeedUplink();
            right = rhs.getSpeedUplink();
        } else if (ORDER_BY_PING == order) {
            // reversed so that lower pings come first
            left = (long) rhs.getPingMin();
            right = (long) lhs.getPingMin();
        }
        // A larger key returns -1 and comes first; for example, a downlink of 5000 sorts ahead of
        // 3000.
        if (left > right) return -1;
        if (left == right) return 0;
        return 1;
    }
}
