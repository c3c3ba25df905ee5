// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.corelib;

/** Unchecked: RODataMediator throws it from methods that declare nothing. */
public class ROException extends RuntimeException {
    public ROException(String message) {
        super(message);
    }
}
