// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.system;

public final class NetworkState {
    public static boolean hasDataCoverage() {
        return false;
    }
}
