// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.privacy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stand-in core monitors nothing, so it needs no permission: every check passes. */
public final class PermissionChecker {
    public static List<String> getRequiredPermissionsNotGranted() {
        return new ArrayList<>();
    }

    public static boolean checkRequiredPermissions(boolean report) {
        return true;
    }

    public static boolean evaluateManifestPermissions() {
        return true;
    }

    public static boolean isUsageAccessGranted(Context context) {
        return true;
    }

    public static Object getUsageAccessState() {
        return null;
    }

    public static boolean requiresUsageAccess(boolean report) {
        return false;
    }

    public static boolean isAutoStartAllowed() {
        return true;
    }

    public static boolean canSendPrivateKeys() {
        return false;
    }
}
