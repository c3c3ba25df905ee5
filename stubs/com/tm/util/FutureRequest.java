// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util;

import java.util.concurrent.Future;

public interface FutureRequest {
    Future<?> getFuture();
}
