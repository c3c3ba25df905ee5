// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util;

import org.json.JSONObject;

public interface RequestCallback {
    void onFinished();

    void onSent(long ts);

    void onReceived(long ts);

    void onSuccess(JSONObject obj);

    void onError(String message);
}
