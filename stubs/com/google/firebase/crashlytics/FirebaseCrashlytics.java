// Stand-in for Firebase Crashlytics (not served by the registry): sends nothing; a recorded exception goes to Logcat only.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() { }

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded exception", throwable);
    }
}
