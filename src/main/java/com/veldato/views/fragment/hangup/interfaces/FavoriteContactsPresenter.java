/*
 * Actions the favorite-contacts view asks of its presenter; outcomes return through
 * FavoriteContactsUI.
 */
package com.veldato.views.fragment.hangup.interfaces;

public interface FavoriteContactsPresenter {
    void deleteFavoriteContact(String number);
    void callDeviceContact(String phone);
    void getFavoriteContactList();
}
