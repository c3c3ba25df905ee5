/*
 * Carries one app's received and transmitted traffic for a time window and connection type, keyed
 * by a numeric uid, and serialises it to a JSON object. toJson resolves the uid to a package name
 * through AppQueryHelper at the moment it is called, so the output depends on the app table then,
 * not when the object was built.
 */
package com.veldato.treconesdk.businessobjects.dto;

import android.util.Log;

import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDataDTO {

    private static final String TAG = "AppDataDTO";

    /**
     * Numeric app uid; it is only turned into a package name inside toJson.
     */
    private int uid;

    private long dateStart;

    private long dateEnd;

    private long received;

    private long transmit;

    private String type;

    public AppDataDTO(int uid, long dateStart, long dateEnd, long received, long transmit, String type) {
        this.uid = uid;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.received = received;
        this.transmit = transmit;
        this.type = type;
    }

    /**
     * Leaves dateStart and dateEnd at 0, so toJson writes a date of 0 for objects built this way.
     */
    public AppDataDTO(int uid, long received, long transmit, String type) {
        this.uid = uid;
        this.received = received;
        this.transmit = transmit;
        this.type = type;
    }

    public long getReceived() {
        return received;
    }

    public void setReceived(long received) {
        this.received = received;
    }

    public long getTransmit() {
        return transmit;
    }

    public void setTransmit(long transmit) {
        this.transmit = transmit;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getDateStart() {
        return dateStart;
    }

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }

    public long getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(long dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes the keys package, type, date, roaming, tx and rx; date comes from dateStart and
     * dateEnd is not included. If no app matches the uid, package is the literal "unknown".
     */
    public JSONObject toJson() {
        JSONObject jsonAppdataDTO = new JSONObject();
        AppEntity app = AppQueryHelper.getAppByUid(uid);
        try {
            jsonAppdataDTO.put("package", app != null ? app.getPackageName() : "unknown");
            jsonAppdataDTO.put("type", type);
            jsonAppdataDTO.put("date", dateStart);
            // Roaming is always written as 0, whatever the traffic.
            jsonAppdataDTO.put("roaming", 0);
            jsonAppdataDTO.put("tx", transmit);
            jsonAppdataDTO.put("rx", received);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonAppdataDTO;
    }
}
