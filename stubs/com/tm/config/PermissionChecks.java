// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.config;

import android.content.Context;

public final class PermissionChecks {
    public static boolean isUsageStatsPermissionDeclared() {
        return true;
    }

    public static boolean isAppOpsPermissionDeclared() {
        return true;
    }

    public static boolean isUsageAccessGranted(Context context) {
        return true;
    }
}
