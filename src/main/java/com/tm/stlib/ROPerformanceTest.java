/*
 * Base for a speed test that starts asynchronously. startTest checks the remote disable switch and
 * the runtime permissions, then posts message code 9999 to a Handler. The Handler's callback,
 * handleMessage, then calls performTest on the Handler's thread. The running flag is shared
 * between these steps: startTest clears it before posting, and markRunning sets it, so performTest
 * returns early once a run is marked. loadConfig supplies the SpeedTestConfig that a subclass
 * passes to the constructor.
 */
package com.tm.stlib;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tm.corelib.ROContext;
import com.tm.corelib.ROException;
import com.tm.monitoring.Monitor;
import com.tm.permissions.PermissionHelper;
import com.tm.speedtest.SpeedTestConfig;

public class ROPerformanceTest implements Handler.Callback {

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread that has a Looper; messages come back to this class's
     * handleMessage.
     */
    private final Handler handler = new Handler(this);
    protected Context context;
    protected SpeedTestConfig config;
    boolean running = false;
    boolean started = false;

    protected ROPerformanceTest(Context context, SpeedTestConfig stConfig) {
        // Fails at construction when the monitoring singleton is missing, rather than later when a
        // test runs.
        if (Monitor.getInstance() == null) {
            throw new ROException("The ROContext is not initialized!");
        }
        this.context = context;
        this.config = stConfig;
    }

    protected boolean startTest() {
        if (ROContext.isCoreLibDisabledRemotely()) {
            return false;
        }
        if (canRunTest()) {
            running = false;
            handler.obtainMessage(9999).sendToTarget();
            return true;
        }
        return false;
    }

    protected void markRunning() {
        running = true;
        if (!ROContext.isCoreLibDisabledRemotely() && started) {
        }
    }

    // Runtime permissions are only checked from Android M on
    protected static boolean canRunTest() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || PermissionHelper.hasPermissions(false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (ROContext.isCoreLibDisabledRemotely()) {
                return false;
            }
            if (msg.what == 9999) {
                performTest();
            }
        } catch (Exception e) {
            Monitor.handleException(e);
        }
        // Returning false lets the Handler go on to its own handleMessage, and any exception from
        // performTest is reported through Monitor rather than thrown on the Handler's thread.
        return false;
    }

    protected void performTest() {
        if (running) {
            return;
        }
    }

    protected static SpeedTestConfig loadConfig() {
        SpeedTestConfig result = null;
        if (Monitor.getInstance() != null) {
            if (Monitor.getRemoteConfig() != null) {
                if (Monitor.getRemoteConfig().getSpeedTestSettings() != null) {
                    try {
                        result = Monitor.getRemoteConfig().getSpeedTestSettings().getSpeedTestConfig();
                    } catch (Exception e) {
                        Monitor.handleException(e);
                    }
                }
            }
        }
        if (result == null) {
            result = new SpeedTestConfig();
        }
        return result;
    }
}
