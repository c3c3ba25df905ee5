// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.storage.prefs;

/** Not disabled remotely, no opt-out and no user ID; nothing is stored. */
public final class Preferences {
    public static boolean isCoreLibDisabled() {
        return false;
    }

    public static Boolean getOptOutFlag() {
        return null;
    }

    public static void setOptInState(int state) {
    }

    public static String getUserId() {
        return null;
    }
}
