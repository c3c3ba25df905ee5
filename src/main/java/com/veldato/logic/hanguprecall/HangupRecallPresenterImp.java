/*
 * Presenter for favorite contacts, the device contact list and the general hang-up and recall
 * settings. Each method calls a query helper or DataUtils and passes the result to the
 * HangupRecallUI last given to getInstance. It uses the same static singleton pattern as the other
 * presenters. The stored context is used both to read device contacts and to save the
 * configuration.
 */
package com.veldato.logic.hanguprecall;

import android.content.Context;

import com.veldato.logic.businessobjects.mapper.ContactMapper;
import com.veldato.logic.businessobjects.mapper.FavoriteContactMapper;
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel;
import com.veldato.logic.businessobjects.models.FavoriteContactModel;
import com.veldato.logic.core.hanguprecall.DeviceContactReader;
import com.veldato.logic.database.entities.ContactEntity;
import com.veldato.logic.database.entities.FavoriteContactEntity;
import com.veldato.logic.database.queryhelpers.ContactQueryHelper;
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper;
import com.veldato.logic.hanguprecall.interfaces.HangupRecallPresenter;
import com.veldato.logic.hanguprecall.interfaces.HangupRecallUI;
import com.veldato.logic.utils.DataUtils;

import java.util.List;

public class HangupRecallPresenterImp implements HangupRecallPresenter {

    private static HangupRecallUI hangupRecallUI;
    private static HangupRecallPresenterImp mInstance;
    private static Context context;

    public static HangupRecallPresenterImp getInstance(HangupRecallUI act, Context cont) {

        hangupRecallUI = act;
        context = cont;

        if (mInstance == null)
            mInstance = new HangupRecallPresenterImp();

        return mInstance;
    }

    @Override
    public void addFavoriteContact(String name, String number) {
        // The number is normalized before it is stored. The UI then receives the mapped entity the
        // helper returns, not the raw input.
        FavoriteContactEntity favoriteContactEntity = FavoriteContactQueryHelper.addFavoriteContactDefault(
                name, DataUtils.normalizeNumber(number));
        FavoriteContactMapper favoriteContactMapper = new FavoriteContactMapper();
        hangupRecallUI.addFavoriteContact(favoriteContactMapper.
                transformItem(favoriteContactEntity));
    }

    @Override
    public void getDeviceContactList() {
        List<ContactEntity> contactEntities = ContactQueryHelper.getAllDeviceContacts();
        // Device contacts are read only when nothing is stored yet. Once any contact exists, later
        // calls reuse the stored list without reading the device again.
        if (contactEntities.size() == 0)
            contactEntities = loadContactsFromDevice();
        hangupRecallUI.deviceContactList(ContactMapper.transform(contactEntities));
    }

    private List<ContactEntity> loadContactsFromDevice() {

        DeviceContactReader contactReader = new DeviceContactReader();
        // The list is queried again after readContacts rather than taken from the reader. If the
        // query is still empty, the UI receives an empty list.
        contactReader.readContacts(context);

        List<ContactEntity> contactEntities = ContactQueryHelper.getAllDeviceContacts();

        return contactEntities;
    }

    @Override
    public void editFavoriteContact(FavoriteContactModel favoriteContactModel) {

        // The helper's success flag is passed straight to the UI with no retry.
        boolean success = FavoriteContactQueryHelper.editFavoriteContact(favoriteContactModel);

        hangupRecallUI.editFavoriteContact(success);
    }

    @Override
    public void setGeneralConfiguration(int timeNotification, boolean isActivatedNotification,
                                        int timeRecall, boolean isActivatedauto, boolean activatedAutoRedial) {

        // The context goes along with the five settings. The model DataUtils returns is forwarded
        // to the UI unchanged.
        AutoHangUpConfigModel hangUpConfigModel = DataUtils.setGeneralConfigHangupRecall(context,
                timeNotification, isActivatedNotification, timeRecall, isActivatedauto,
                activatedAutoRedial);

        hangupRecallUI.setGeneralConfiguration(hangUpConfigModel);
    }

}
