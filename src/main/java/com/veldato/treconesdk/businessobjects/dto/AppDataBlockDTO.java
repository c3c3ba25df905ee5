/*
 * Immutable per-app traffic block: an app id plus transmitted and received totals, set once in the
 * constructor and only read afterwards.
 */
package com.veldato.treconesdk.businessobjects.dto;

public class AppDataBlockDTO {

  /**
   * Id that AppDataMapper resolves through AppQueryHelper.getAppById.
   */
  private long appId;

  private long transmit;

  private long received;

  public AppDataBlockDTO(long appId, long transmit, long received) {
    this.appId = appId;
    this.transmit = transmit;
    this.received = received;
  }

  public long getAppId() {
    return appId;
  }

  public long getTransmit() {
    return transmit;
  }

  public long getReceived() {
    return received;
  }
}
