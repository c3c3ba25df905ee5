/*
 * Connects a device-contacts view to the contact store and the call logic. Contact lists come from
 * ContactQueryHelper, are converted by ContactMapper and passed to the view, together with the
 * hang-up/recall config on the first load. Syncing rereads contacts off the main thread and
 * reports back on it. Calls check the number against the platform phone pattern before dialing.
 */
package com.veldato.views.fragment.hangup

import android.content.Context
import android.util.Patterns

import com.veldato.logic.businessobjects.mapper.ContactMapper
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.core.hanguprecall.DeviceContactCallLogic
import com.veldato.logic.core.hanguprecall.DeviceContactReader
import com.veldato.logic.database.entities.ContactEntity
import com.veldato.logic.database.queryhelpers.ContactQueryHelper
import com.veldato.logic.utils.DataUtils
import com.veldato.views.fragment.hangup.interfaces.DeviceContactsContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private; getInstance builds a new presenter on every call.
 */
class DeviceContactsPresenter private constructor(private val context: Context, private val view: DeviceContactsContract.View) :
    DeviceContactsContract.Presenter {

    companion object {
        fun getInstance(act: DeviceContactsContract.View, context: Context): DeviceContactsContract.Presenter {
            return DeviceContactsPresenter(context, act)
        }
    }

    override fun getDeviceContactList() {
        // Runs on the caller's thread, so when the store is empty this blocks while contacts are
        // read from the device.
        val deviceContacts = loadContactsFromDevice()
        val configModel: AutoHangUpConfigModel = DataUtils.getGeneralConfigHangupRecall(context)
        view.onGotDeviceContactList(configModel, ContactMapper.transformList(deviceContacts))
    }

    /** Reads the device contacts into the database first when it holds none **/
    private fun loadContactsFromDevice() : List<ContactEntity> {
        if(ContactQueryHelper.getAllDeviceContacts().isEmpty()) {
            DeviceContactReader().readContacts(context)
        }
        return ContactQueryHelper.getAllDeviceContacts()
    }

    /** Rereads the device contacts on the IO dispatcher and sends them to the view **/
    override fun syncDeviceContacts() {
        // GlobalScope ties the coroutine to no lifecycle; the view callback runs on Main once the
        // IO read returns.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                DeviceContactReader().readContacts(context)
            }
            view.onSyncDeviceContacts(ContactMapper.transformList(ContactQueryHelper.getAllDeviceContacts()))
        }
    }

    override fun resetGeneralConfiguration() {
        // Zero and false are stored as the reset values, and the returned model is handed to the
        // view.
        val resetModel = DataUtils.setGeneralConfigHangupRecall(context, 0L, false)
        view.setGeneralConfiguration(resetModel)
    }

    override fun callDeviceContact(number: String) {
        val callSuccess = isValidMobile(number)
        // A number failing the pattern, such as "abc", skips the call and reports false to the
        // view.
        view.callDeviceContact(if (callSuccess) DeviceContactCallLogic().call(context, number) else false)
    }

    private fun isValidMobile(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }

    override fun callWithDialer() {
        val deviceContactCallLogic = DeviceContactCallLogic()
        deviceContactCallLogic.callWithDialer(context)
        view.callWithDialer(true)
    }
}
