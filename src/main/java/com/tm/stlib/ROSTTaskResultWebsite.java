package com.tm.stlib;

import android.support.annotation.Nullable;

/**
 * Represents the result of a website speed test.
 */
public class ROSTTaskResultWebsite extends ROSTTaskResult {

    /**
     * In milliseconds; 0 or below means not measured.
     */
    int loadingTimeMillis;

    /**
     * @return The website loading time in seconds, or null if none was measured.
     */
    @Nullable
    public Double getLoadingTimeSeconds() {
        // For example, 2350 ms gives 2.35 s. Unlike ROSTHistoryEntry, a missing measurement gives
        // null, not 0.
        if (loadingTimeMillis > 0) {
            return ((double) loadingTimeMillis) / 1000.0;
        }
        return null;
    }

    @Override
    public String toString() {
        String result = super.toString();
        StringBuilder sb = new StringBuilder();
        sb.append(result);
        sb.append("\nLoadingTime [s]: ");
        if (loadingTimeMillis > 0) {
            sb.append(((double) loadingTimeMillis) / 1000.0);
        } else {
            sb.append("N/A");
        }
        return sb.toString();
    }
}
