/*
 * Holds one snapshot of a phone's service state: its state, technology and subtype, whether
 * network selection is manual, the operator's long, short and numeric names, roaming, extra
 * information, an id, a date and a send value. It extends DBFlow's BaseModel, so saving, updating
 * and deleting go through the model adapter registered for this class. No annotation is shown
 * marking a table, a column or a primary key, so any mapping to a table lives outside this class.
 */
package com.veldato.treconesdk.database.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Every field is private and read or changed only through the plain getter and setter pairs below,
 * and no setter checks its value.
 */
public class ServiceStateEntity extends BaseModel {

    private long id;

    private long date;

    private String state;

    private String technology;

    private String subtype;

    /**
     * The setter is named setManualSelection and the getter isManualSelection, and the setter
     * assigns the field directly.
     */
    private boolean isManualSelection;

    private String operatorAlphaLong;

    private String operatorAlphaShort;

    private String operatorNumeric;

    private boolean roaming;

    private String extraInfo;
    /**
     * Stored as a long like the other numeric fields, and it starts at 0 until setSend is called.
     */
    private long send;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public boolean isManualSelection() {
        return isManualSelection;
    }

    public void setManualSelection(boolean manualSelection) {
        isManualSelection = manualSelection;
    }

    public String getOperatorAlphaLong() {
        return operatorAlphaLong;
    }

    public void setOperatorAlphaLong(String operatorAlphaLong) {
        this.operatorAlphaLong = operatorAlphaLong;
    }

    public String getOperatorAlphaShort() {
        return operatorAlphaShort;
    }

    public void setOperatorAlphaShort(String operatorAlphaShort) {
        this.operatorAlphaShort = operatorAlphaShort;
    }

    public String getOperatorNumeric() {
        return operatorNumeric;
    }

    public void setOperatorNumeric(String operatorNumeric) {
        this.operatorNumeric = operatorNumeric;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public long getSend() {
        return send;
    }

    public void setSend(long send) {
        this.send = send;
    }
}
