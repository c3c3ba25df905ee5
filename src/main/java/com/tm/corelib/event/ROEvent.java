/*
 * Holds a notification or questionnaire event that can pass between Android components as a
 * Parcelable. The notification getters return stored values only when the type is NOTIFICATION;
 * for any other type they return an empty string, false or null. Setters can therefore be called
 * in any order, but what a read returns depends on the type. sendEventToServer reads the raw
 * content field directly and reports it only for questionnaire events. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.tm.corelib.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.tm.monitoring.MonitorController;
import com.tm.notification.NotificationAction;

import org.json.JSONObject;

public class ROEvent implements Parcelable {
    /**
     * Lets Android rebuild events from a Parcel by delegating to the Parcel constructor, and
     * builds typed arrays for bulk unmarshalling.
     */
    public static final Creator<ROEvent> CREATOR = new Creator() {
        public final ROEvent createFromParcel(Parcel source) {
            return new ROEvent(source);
        }

        public final ROEvent[] newArray(int size) {
            return new ROEvent[size];
        }
    };
    private String notificationTickerText;
    private String notificationTitle;
    private String notificationSummary;
    private String eventContent;
    private ROEventType type;
    private boolean notificationToneEnabled;
    private NotificationAction notificationActionDescription;

    public ROEvent() {
    }

    public ROEventType getType() {
        return this.type;
    }

    public void setType(ROEventType type) {
        this.type = type;
    }

    public String getNotificationTickerText() {
        // Any type other than NOTIFICATION gets an empty string, not null, including a type that
        // was never set.
        return this.type == ROEventType.NOTIFICATION ? this.notificationTickerText : "";
    }

    public void setNotificationTickerText(String notificationTickerText) {
        this.notificationTickerText = notificationTickerText;
    }

    public String getNotificationTitle() {
        return this.type == ROEventType.NOTIFICATION ? this.notificationTitle : "";
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationSummary() {
        return this.type == ROEventType.NOTIFICATION ? this.notificationSummary : "";
    }

    public void setNotificationSummary(String notificationSummary) {
        this.notificationSummary = notificationSummary;
    }

    public String getEventContent() {
        return this.type == ROEventType.NOTIFICATION ? this.eventContent : "";
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public boolean isNotificationToneEnabled() {
        return this.type == ROEventType.NOTIFICATION && this.notificationToneEnabled;
    }

    public void setNotificationToneEnabled(boolean notificationToneEnabled) {
        this.notificationToneEnabled = notificationToneEnabled;
    }

    @Nullable
    public NotificationAction getNotificationActionDescription() {
        // Unlike the string getters, a non-notification event yields null here.
        return this.type == ROEventType.NOTIFICATION ? this.notificationActionDescription : null;
    }

    public void setNotificationActionDescription(NotificationAction notificationActionDescription) {
        this.notificationActionDescription = notificationActionDescription;
    }

    /**
     * Sends only when config flag core.msg.trans.usr is true (true when absent), the type is
     * QUESTIONNAIRE and the content is a JSON object with key "qnn". It reads the eventContent
     * field rather than getEventContent(), because that getter returns "" for questionnaires. The
     * content's default-charset bytes are Base64-encoded with flag 2 (NO_WRAP, no line breaks)
     * inside QuestionaireTickets{...}.
     */
    public void sendEventToServer() {
        if (MonitorController.getConfig().getBoolean("core.msg.trans.usr", true)) {
            if (this.getType() == ROEventType.QUESTIONNAIRE && isQuestionnaire(this.eventContent)) {
                MonitorController.sendToServer(new StringBuilder().append("QuestionaireTickets{")
                        .append(new String(Base64.encode(this.eventContent.getBytes(), 2))).append("}"));
            }

        }
    }

    /**
     * Any parse failure, including content that is not a JSON object, counts as not a
     * questionnaire instead of propagating.
     */
    private static boolean isQuestionnaire(String eventContent) {
        try {
            JSONObject json = new JSONObject(eventContent);
            return json.has("qnn");
        } catch (Exception e) {
            return false;
        }
    }

    public enum ROEventType {
        NOTIFICATION,
        QUESTIONNAIRE
    }

    /**
     * Field order must mirror writeToParcel exactly; reordering either side shifts every later
     * value. The tone flag travels as one byte, where nonzero means true.
     */
    public ROEvent(Parcel in) {
        this.notificationTickerText = in.readString();
        this.notificationTitle = in.readString();
        this.notificationSummary = in.readString();
        this.eventContent = in.readString();
        this.type = (ROEventType) in.readValue(ROEventType.class.getClassLoader());
        this.notificationToneEnabled = in.readByte() != 0;
        this.notificationActionDescription = (NotificationAction) in.readParcelable(NotificationAction.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notificationTickerText);
        dest.writeString(this.notificationTitle);
        dest.writeString(this.notificationSummary);
        dest.writeString(this.eventContent);
        dest.writeValue(this.type);
        dest.writeByte((byte) (this.notificationToneEnabled ? 1 : 0));
        dest.writeParcelable(this.notificationActionDescription, flags);
    }
}
