// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.platform.wrappers;

import android.app.PendingIntent;

/** The stand-in core sets no alarm, so there is none to cancel. */
public class AlarmManagerWrapper {
    public void cancel(PendingIntent operation) {
    }
}
