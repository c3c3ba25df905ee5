// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.permission;

public final class UsagePermission {
    public static boolean isGranted() {
        return true;
    }
}
