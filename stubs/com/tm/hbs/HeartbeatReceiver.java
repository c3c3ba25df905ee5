// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.hbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Only HBService makes one, in heartbeat mode, which the stand-in core never turns on. */
public class HeartbeatReceiver extends BroadcastReceiver {
    public static HeartbeatReceiver create(Context context) {
        return new HeartbeatReceiver();
    }

    public void start() {
    }

    public void stop() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
