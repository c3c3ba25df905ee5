/*
 * Presenter for the favorite-contacts screen: it lists, deletes and calls stored favorites,
 * reading and writing them through FavoriteContactQueryHelper and sending each result back through
 * FavoriteContactsUI. As with the other presenters, getInstance overwrites the static UI and
 * Context on every call and returns the one shared instance.
 */
package com.veldato.views.fragment.hangup;

import android.content.Context;
import android.util.Patterns;

import com.veldato.logic.businessobjects.mapper.FavoriteContactMapper;
import com.veldato.logic.core.hanguprecall.DeviceContactCallLogic;
import com.veldato.logic.database.entities.FavoriteContactEntity;
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper;
import com.veldato.views.fragment.hangup.interfaces.FavoriteContactsPresenter;
import com.veldato.views.fragment.hangup.interfaces.FavoriteContactsUI;

import java.util.List;

public class FavoriteContactsPresenterImp implements FavoriteContactsPresenter {

    private static FavoriteContactsPresenterImp mInstance = null;

    private static FavoriteContactsUI favoriteContactsUI;
    private static Context context;

    public static FavoriteContactsPresenterImp getInstance(FavoriteContactsUI act, Context context) {
        favoriteContactsUI = act;
        FavoriteContactsPresenterImp.context = context;

        if (mInstance == null) {
            mInstance = new FavoriteContactsPresenterImp();
        }

        return mInstance;
    }
    @Override
    public void deleteFavoriteContact(String number) {
        // The boolean from the query helper is passed straight to the view, so this presenter adds
        // no checks of its own around the delete.
        boolean wasDeleted = FavoriteContactQueryHelper.deleteFavoriteContact(number);

        favoriteContactsUI.deleteFavoriteContact(wasDeleted);
    }

    @Override
    public void callDeviceContact(String number) {
        DeviceContactCallLogic deviceContactCallLogic = new DeviceContactCallLogic();

        boolean done = false;

        // A number that does not fully match Patterns.PHONE is never dialed; the view then
        // receives false.
        if (isValidMobile(number)) {
            // Unlike the device-contacts presenter, this uses the Context given to getInstance.
            done = deviceContactCallLogic.call(context, number);
        }
        favoriteContactsUI.callDeviceContact(done);
    }

    private boolean isValidMobile(String phone)
    {
        return Patterns.PHONE.matcher(phone).matches();

    }

    @Override
    public void getFavoriteContactList() {
        // Entity rows are turned into FavoriteContactModel objects by a fresh mapper before they
        // reach the view.
        List<FavoriteContactEntity> result = FavoriteContactQueryHelper.getAll();

        FavoriteContactMapper favoriteContactMapper = new FavoriteContactMapper();
        favoriteContactsUI.favoriteContactList(favoriteContactMapper.transform(result));
    }
}
