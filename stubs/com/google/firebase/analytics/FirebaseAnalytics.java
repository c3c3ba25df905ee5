// Stand-in for Firebase Analytics (not served by the registry): keeps and sends nothing; logEvent only writes to Logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** Event names the project logs. */
    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
        private Event() { }
    }

    /** Parameter keys the project puts in an event's Bundle. */
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        private Param() { }
    }

    private FirebaseAnalytics() { }

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void logEvent(String name, Bundle params) {
        Log.d("Analytics", name + " " + params);
    }
}
