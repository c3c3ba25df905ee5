// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.monitoring;

import com.tm.tracking.ServiceEventTracker;

public class MonitorController {
    public static final MonitorController instance = new MonitorController();
    private static final MonitorConfig config = MonitorConfig.create(null, null);

    public ServiceListener serviceListener;
    public final Stats stats = new Stats();
    private final ServiceEventTracker serviceEventTracker = new ServiceEventTracker();

    public static final class Stats {
        public int trimMemoryCount;
    }

    public static MonitorController getInstance() {
        return instance;
    }

    public static MonitorConfig getConfig() {
        return config;
    }

    public static void onException(Exception ex) {
        Monitor.onException(ex);
    }

    public ServiceEventTracker getServiceEventTracker() {
        return serviceEventTracker;
    }

    public void setMonitor(Monitor monitor) {
    }

    public void initPlusFeatures() {
    }

    public void startPlusFeatures() {
    }

    public void onReboot() {
    }
}
