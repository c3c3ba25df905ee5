// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.corelib.data;

import com.tm.corelib.RODataMediator;

import java.util.LinkedHashMap;

public interface TopTenAppsRequestListener {
    void onRequestFinished(LinkedHashMap<String, Double> topTenAppMap);

    void onRequestFailed(RODataMediator.TopTenRequestFailedReason requestFailedReason);
}
