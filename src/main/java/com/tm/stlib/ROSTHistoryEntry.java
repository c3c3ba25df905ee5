/*
 * Read-only wrapper over a SpeedTestEntry that forwards each getter to it. The public constructor
 * creates a fresh entry stamped with the current clock time, and ROSTHistory reaches the wrapped
 * object through getEntry.
 */
package com.tm.stlib;

import android.support.annotation.NonNull;

import com.tm.speedtest.SpeedTestEntry;
import com.tm.util.Clock;

/**
 * Represents an entry from the speed test history.
 */
public class ROSTHistoryEntry {

    private SpeedTestEntry entry;

    public ROSTHistoryEntry() {
        entry = new SpeedTestEntry(Clock.now());
    }

    ROSTHistoryEntry(@NonNull SpeedTestEntry _entry) {
        entry = _entry;
    }

    public int getSpeedDownlink() {
        return entry.getSpeedDownlink();
    }

    public int getSpeedUplink() {
        return entry.getSpeedUplink();
    }

    public String getNetwork() {
        return entry.getNetwork();
    }

    public String getNetworkDetail() {
        return entry.getNetworkDetail();
    }

    public long getTime() {
        return entry.getTime();
    }

    public double getLongitude() {
        return entry.getLongitude();
    }

    public double getLatitude() {
        return entry.getLatitude();
    }

    public boolean hasLocation() {
        // A zero in either coordinate counts as no location, so a point exactly on the equator or
        // the prime meridian reports false.
        if (entry.getLatitude() == 0) {
            return false;
        }
        if (entry.getLongitude() == 0) {
            return false;
        }
        return true;
    }

    public double getICMPPingMin() {
        return entry.getIcmpPingMin();
    }

    public double getHttpPingMin() {
        return entry.getHttpPingMin();
    }

    public double getPingMin() {
        return entry.getPingMin();
    }

    public double getWebsiteLoadingTimeSeconds() {
        // Converts in float; for example, 1500 ms gives 1.5, and zero or negative milliseconds
        // give 0.
        return entry.getWebsiteLoadingTimeMillis() <= 0 ? 0 : (((float) entry.getWebsiteLoadingTimeMillis()) / 1000.0f);
    }

    final SpeedTestEntry getEntry() {
        return entry;
    }

}
