// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.device;

import android.os.Build;
import android.os.SystemClock;

public final class DeviceInfo {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static long elapsedTime() {
        return SystemClock.elapsedRealtime();
    }
}
