// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.util;

public class ServerRequest {
    public enum Delivery { QUEUED }

    public String type;
    public String payload;
    public Delivery delivery;

    public void prepare() {
    }
}
