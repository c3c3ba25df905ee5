// Stand-in for Fabric Crashlytics (not served by the registry): sends nothing; messages and exceptions go to Logcat only.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() { }

    public static void log(String message) { Log.i(TAG, String.valueOf(message)); }

    public static void log(int priority, String tag, String message) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, priority)), String.valueOf(tag), String.valueOf(message));
    }

    public static void logException(Throwable throwable) { Log.w(TAG, "logged exception", throwable); }
}
