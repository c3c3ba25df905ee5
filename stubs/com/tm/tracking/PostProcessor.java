// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.tracking;

public interface PostProcessor {
    void removeUid(int uid);
}
