/*
 * Immutable call record: date, phone number, duration and call type are fixed by the constructor
 * and can only be read afterwards.
 */
package com.veldato.treconesdk.businessobjects.dto;

public class CallDTO {

    private long date;

    private String phoneNumber;

    private int duration;

    /**
     * Call type is a raw int code, passed through unchanged.
     */
    private int callType;

    public CallDTO(long date, String phoneNumber, int duration, int callType) {
        this.date = date;
        this.phoneNumber = phoneNumber;
        this.duration = duration;
        this.callType = callType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getDuration() {
        return duration;
    }

    public int getCallType() {
        return callType;
    }

    public long getDate() {
        return date;
    }
}
