// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.corelib;

public interface AsyncCoreRequest {
}
