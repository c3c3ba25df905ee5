// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.permission;

/** The stand-in core needs no permission. */
public final class Permissions {
    public static boolean check(boolean ignoreOnBattery) {
        return true;
    }
}
