// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.state;

public class StateReporter {
    public enum Event { OnStartFromUserInteraction, OnFinishByROContext }

    public void report(Event event) {
    }
}
