/*
 * Handles the hang-up recall screens' data requests: listing device contacts, creating and editing
 * favorites, and saving the general configuration. Each method calls storage or utility helpers
 * and passes the result straight to the view in the same call. Contacts come from the stored copy
 * first. Only an empty store causes the device's contacts to be read.
 */
package com.veldato.views.fragment.hangup

import android.content.Context
import com.veldato.logic.businessobjects.mapper.ContactMapper
import com.veldato.logic.businessobjects.mapper.FavoriteContactMapper
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.core.hanguprecall.DeviceContactReader
import com.veldato.logic.database.entities.ContactEntity
import com.veldato.logic.database.entities.FavoriteContactEntity
import com.veldato.logic.database.queryhelpers.ContactQueryHelper
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.utils.DataUtils
import com.veldato.views.fragment.hangup.interfaces.HangupRecallContract

class HangupRecallPresenter private constructor(
    private val context: Context,
    private val view: HangupRecallContract.View
) : HangupRecallContract.Presenter {

    companion object {
        /**
         * Returns a fresh presenter on each call; the arguments are taken as view, then context.
         */
        fun getInstance(
            act: HangupRecallContract.View,
            context: Context
        ): HangupRecallContract.Presenter {
            return HangupRecallPresenter(context, act)
        }
    }

    override fun getDeviceContactList() {
        var deviceContactList: List<ContactEntity> = ContactQueryHelper.getAllDeviceContacts()
        // The device is only read when the stored copy is empty, so contacts added on the device
        // later are not picked up while any stored ones remain.
        if (deviceContactList.isEmpty()) {
            deviceContactList = loadContactsFromDevice()
        }
        val deviceContactModelList =
            ContactMapper.transformList(deviceContactList)
        view.onGotDeviceContactList(deviceContactModelList)
    }

    private fun loadContactsFromDevice(): List<ContactEntity> {
        val deviceContactReader = DeviceContactReader()
        deviceContactReader.readContacts(context)
        // The store is queried again after reading, so the returned list is whatever the read
        // saved there; an empty result still reaches the view.
        return ContactQueryHelper.getAllDeviceContacts()
    }

    override fun addFavoriteContact(name: String, phone: String) {
        val favoriteContactEntity: FavoriteContactEntity =
            FavoriteContactQueryHelper.addFavoriteContactDefault(name, DataUtils.normalizeNumber(phone))!!
        val favoriteContactModel: FavoriteContactModel =
            FavoriteContactMapper().transformItem(favoriteContactEntity)
        view.addFavoriteContact(favoriteContactModel)
    }

    override fun editFavoriteContact(favoriteContactModel: FavoriteContactModel) {
        val done: Boolean =
            FavoriteContactQueryHelper.editFavoriteContact(favoriteContactModel)
        view.editFavoriteContact(done)
    }

    override fun setGeneralConfiguration(notificationTime: Long, notificationActive: Boolean) {
        val autoHangUpConfigModel: AutoHangUpConfigModel = DataUtils.setGeneralConfigHangupRecall(
            context,
            notificationTime,
            notificationActive
        )
        view.setGeneralConfiguration(autoHangUpConfigModel)
    }
}
