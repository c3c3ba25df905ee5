// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util;

import java.util.ArrayList;
import java.util.List;

/** Sends nothing: it keeps what is added, to be read back with getRequests. */
public class RequestQueue {
    private final List<ServerRequest> requests = new ArrayList<>();

    public synchronized void add(ServerRequest request) {
        requests.add(request);
    }

    /** A copy of the queued requests, oldest first. */
    public synchronized List<ServerRequest> getRequests() {
        return new ArrayList<>(requests);
    }
}
