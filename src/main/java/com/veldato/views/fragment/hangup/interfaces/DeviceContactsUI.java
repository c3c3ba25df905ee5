/*
 * Callbacks through which the device-contacts presenter returns contact lists, the current hang-up
 * settings and whether a call or dialer launch happened. syncDeviceContacts may arrive on a
 * background thread.
 */
package com.veldato.views.fragment.hangup.interfaces;

import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel;
import com.veldato.logic.businessobjects.models.ContactModel;

import java.util.List;

public interface DeviceContactsUI {
    void deviceContactList(AutoHangUpConfigModel hangUpConfigModel, List<ContactModel> list);
    void syncDeviceContacts(List<ContactModel> list);
    void setGeneralConfiguration(AutoHangUpConfigModel hangUpConfigModel);
    void callDeviceContact(boolean done);
    void callWithDialer(boolean done);
}
