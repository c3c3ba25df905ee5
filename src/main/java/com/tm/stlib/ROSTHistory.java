/*
 * Static access to the stored speed test history through SpeedTestStore. Each call first checks
 * whether the core library is disabled remotely, and if so does nothing or returns null. Stored
 * SpeedTestEntry objects are wrapped in ROSTHistoryEntry on the way out and unwrapped with
 * getEntry on the way in, for both save and delete.
 */
package com.tm.stlib;

import android.support.annotation.Nullable;

import com.tm.corelib.ROContext;
import com.tm.speedtest.SpeedTestEntry;
import com.tm.speedtest.SpeedTestStore;

import java.util.ArrayList;
import java.util.List;

public abstract class ROSTHistory {

    public static void clearSpeedTests() {
        if (ROContext.isCoreLibDisabledRemotely()) {
            return;
        }
        SpeedTestStore.clear();
    }

    /**
     * deletes the speed test entries from the history
     *
     * @param entries {@link ROSTHistoryEntry} which specify the entries to be deleted from the history
     */
    public static void deleteSpeedTestEntries(List<ROSTHistoryEntry> entries) {
        if (ROContext.isCoreLibDisabledRemotely()) {
            return;
        }
        // A null or empty list skips the store call entirely.
        if (entries != null && !entries.isEmpty()) {
            List<SpeedTestEntry> deleteList = new ArrayList<>(entries.size());
            for (ROSTHistoryEntry en : entries) {
                deleteList.add(en.getEntry());
            }
            SpeedTestStore.delete(deleteList);
        }
    }

    public static void saveSpeedTest(ROSTHistoryEntry entry) {
        if (ROContext.isCoreLibDisabledRemotely()) {
            return;
        }
        SpeedTestStore.save(entry.getEntry());
    }

    public static ROSTHistoryEntry[] getSpeedTests() {
        if (ROContext.isCoreLibDisabledRemotely()) {
            // Null here means the library is disabled, while an empty store gives an empty array;
            // getEntryByTimestamp checks only for the null case.
            return null;
        }
        ROSTHistoryEntry[] result;
        SpeedTestEntry[] list = SpeedTestStore.getAll();
        result = new ROSTHistoryEntry[0];
        if (list != null && list.length > 0) {
            result = new ROSTHistoryEntry[list.length];
            for (int i = 0; i < list.length; i++) {
                result[i] = new ROSTHistoryEntry(list[i]);
            }
        }
        return result;
    }

    @Nullable
    public static ROSTHistoryEntry getEntryByTimestamp(long ts) {
        ROSTHistoryEntry[] all = getSpeedTests();
        if (all == null) {
            return null;
        }
        // Linear scan; if several entries share a timestamp, the first one in store order is
        // returned.
        for (ROSTHistoryEntry entry : all) {
            if (entry.getTime() == ts) {
                return entry;
            }
        }
        return null;
    }
}
