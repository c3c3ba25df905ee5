// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.traffic;

/** Counts nothing: every span has zero usage. */
public class TrafficCounter {
    public void update() {
    }

    public TrafficUsage getUsage(long from, long to) {
        return new TrafficUsage();
    }
}
