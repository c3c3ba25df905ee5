// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.monitoring;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tm.network.SignalCoverage;
import com.tm.privacy.PrivateKeyManager;
import com.tm.state.StateReporter;
import com.tm.tracking.PostProcessor;
import com.tm.traffic.TrafficCounter;
import com.tm.util.RequestCallback;
import com.tm.util.RequestQueue;

/**
 * Monitors nothing and sends nothing: requests stay in its RequestQueue, messages are dropped,
 * counters and coverage are absent. startService and stopService start and stop TMService.
 */
public class Monitor {
    private static Monitor instance;
    private static Context context;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isDead;
    public PostProcessor postProcessor;
    private final RequestQueue requestQueue = new RequestQueue();
    private final StateReporter stateReporter = new StateReporter();

    /** Keeps the first Monitor, and with it its queue, when ROContext is built again. */
    public static void init(Context appContext, MonitorConfig config) {
        context = appContext.getApplicationContext();
        if (instance == null) {
            instance = new Monitor();
        }
    }

    public static Monitor getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static void onException(Exception ex) {
        Log.w("RO.CoreLib", ex);
    }

    public static void logException(Exception ex) {
        onException(ex);
    }

    public static TransmissionControl getTransmissionControl() {
        return null;
    }

    public static MonitorInfo getMonitorInfo() {
        return null;
    }

    public static Object getAppDataTracker() {
        return null;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public StateReporter getStateReporter() {
        return stateReporter;
    }

    public void setServiceListener(ServiceListener listener) {
        MonitorController.instance.serviceListener = listener;
    }

    public boolean shouldAutoStart() {
        return false;
    }

    public void startService() {
        context.startService(new Intent(context, TMService.class));
    }

    public void stopService() {
        context.stopService(new Intent(context, TMService.class));
    }

    public PrivateKeyManager getPrivateKeyManager() {
        return null;
    }

    public SignalCoverage getSignalCoverage() {
        return null;
    }

    public TrafficCounter getTrafficCounter() {
        return new TrafficCounter();
    }

    public void sendMessage(String message) {
    }

    public void sendMessage(String message, RequestCallback callback) {
    }

    public void uploadMeasurements(RequestCallback callback) {
    }

    public void initialize() {
    }

    public void start() {
    }

    public void stopMonitoring() {
    }

    public void onAlarmTick() {
    }

    public void onRestrictBackgroundChanged() {
    }

    public void refreshTraffic() {
    }

    public void resetAllCounters() {
    }

    public void resetMobileCounters() {
    }

    public void resetWifiCounters() {
    }

    public void resetAppCounters() {
    }

    public void resetSignalCounters() {
    }

    public void resetCallCounters() {
    }

    public void resetCoverageCounters() {
    }
}
