/*
 * Immutable snapshot of a connectivity state at a given date, holding state, type, subtype, reason
 * and extra info as strings set once by the constructor. Nothing is validated, so any of the
 * strings may be null.
 */
package com.veldato.treconesdk.businessobjects.dto;

public class CoverageStateDTO {

  /**
   * Date as a long, stored exactly as the caller passed it.
   */
  private long date;

  private String state;

  private String type;

  private String subtype;

  private String reason;

  private String extraInfo;

  public CoverageStateDTO(long date, String state, String type, String subtype, String reason, String extraInfo) {
    this.date = date;
    this.state = state;
    this.type = type;
    this.subtype = subtype;
    this.reason = reason;
    this.extraInfo = extraInfo;
  }

  public long getDate() {
    return date;
  }

  public String getState() {
    return state;
  }

  public String getType() {
    return type;
  }

  public String getSubtype() {
    return subtype;
  }

  public String getReason() {
    return reason;
  }

  public String getExtraInfo() {
    return extraInfo;
  }
}
