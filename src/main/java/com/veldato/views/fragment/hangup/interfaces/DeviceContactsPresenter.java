/*
 * Actions the device-contacts view asks of its presenter; each one replies through
 * DeviceContactsUI.
 */
package com.veldato.views.fragment.hangup.interfaces;

public interface DeviceContactsPresenter {
    void getDeviceContactList();
    void syncDeviceContacts();
    void resetGeneralConfiguration();
    void callDeviceContact(String phone);
    void callWithDialer();
}
