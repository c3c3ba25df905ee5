// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.system;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class Platform {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
