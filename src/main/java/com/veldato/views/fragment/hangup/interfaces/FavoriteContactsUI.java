/*
 * Callbacks through which the favorite-contacts presenter reports deletions, call attempts and the
 * loaded favorites list as models.
 */
package com.veldato.views.fragment.hangup.interfaces;

import com.veldato.logic.businessobjects.models.FavoriteContactModel;

import java.util.List;

public interface FavoriteContactsUI {
    void deleteFavoriteContact(boolean done);
    void callDeviceContact(boolean done);
    void favoriteContactList(List<FavoriteContactModel> list);
}
