/*
 * Serves FavoriteContactsFragment's requests synchronously: each method reads or changes the
 * favorite store, or places a call, and then reports the outcome to the view on the same call
 * stack. Loaded entities are mapped to models before they are handed over.
 */
package com.veldato.views.fragment.hangup

import android.content.Context
import android.util.Patterns
import com.veldato.logic.businessobjects.mapper.FavoriteContactMapper
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.core.hanguprecall.DeviceContactCallLogic
import com.veldato.logic.database.entities.FavoriteContactEntity
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.views.fragment.hangup.interfaces.FavoriteContactsContract

class FavoriteContactsPresenter private constructor(
    private val context: Context,
    private val view: FavoriteContactsContract.View
) : FavoriteContactsContract.Presenter {

    companion object {
        /**
         * Builds a new presenter on every call; the view comes first here but second in the
         * constructor.
         */
        fun getInstance(
            act: FavoriteContactsContract.View,
            context: Context
        ): FavoriteContactsContract.Presenter {
            return FavoriteContactsPresenter(context, act)
        }
    }

    override fun getFavoriteContactList() {
        val favoriteContactEntityList: List<FavoriteContactEntity> =
            FavoriteContactQueryHelper.getAll()
        val favoriteContactModelList: List<FavoriteContactModel> =
            FavoriteContactMapper().transform(favoriteContactEntityList)
        view.favoriteContactList(favoriteContactModelList)
    }

    override fun deleteFavoriteContact(number: String) {
        val done: Boolean = FavoriteContactQueryHelper.deleteFavoriteContact(number)
        view.deleteFavoriteContact(done)
    }

    override fun callDeviceContact(number: String) {
        val deviceContactCallLogic = DeviceContactCallLogic()
        // Numbers that fail the phone pattern are never dialed and are reported as false, the same
        // as a failed call.
        val done: Boolean = if (isValidMobile(number)) {
            deviceContactCallLogic.call(context, number)
        } else {
            false
        }
        view.callDeviceContact(done)
    }

    private fun isValidMobile(phone: String): Boolean {
        // matches() needs the whole string to fit Patterns.PHONE, so digits with separators such
        // as 555-1234 pass, but any surrounding text makes it fail.
        return Patterns.PHONE.matcher(phone).matches()
    }

}
