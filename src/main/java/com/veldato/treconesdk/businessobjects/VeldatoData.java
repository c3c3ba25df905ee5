/*
 * Holds one data-consumption amount together with a String type label and a roaming flag, each
 * exposed through a plain getter and setter.
 */
package com.veldato.treconesdk.businessobjects;

public class VeldatoData {
    /**
     * Public int codes for connection kinds, each kind with a separate roaming code beside it.
     */
    public static final int MOBILE = 301;
    public static final int MOBILE_ROAMING = 302;
    public static final int WIFI = 401;
    public static final int WIFI_ROAMING = 402;

    private String type;
    private boolean roaming;
    /**
     * No unit is fixed here; the value is whatever the caller stored.
     */
    private long consumption;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    public long getConsumption() {
        return consumption;
    }

    public void setConsumption(long consumption) {
        this.consumption = consumption;
    }
}
