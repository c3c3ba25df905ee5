// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.storage.prefs;

/** Heartbeat mode is off; the reboot count is kept in memory, the install referrer nowhere. */
public final class CorePrefs {
    private static int rebootCount;

    public static boolean isHeartbeatMode() {
        return false;
    }

    public static void setInstallReferrer(String referrer) {
    }

    public static int getRebootCount() {
        return rebootCount;
    }

    public static void setRebootCount(int count) {
        rebootCount = count;
    }
}
