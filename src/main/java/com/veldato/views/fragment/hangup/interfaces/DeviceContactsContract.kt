package com.veldato.views.fragment.hangup.interfaces

import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.businessobjects.models.ContactModel

/**
 * Interface que define las funciones Presenter-View y View-Presenter.
 */
interface DeviceContactsContract {

    /**
     * Presenter define los métodos que implementaran la lógica para obtener
     * datos por parte de la interfaz View.
     */
    interface Presenter {
        fun getDeviceContactList()
        fun callDeviceContact(number: String)
        fun syncDeviceContacts()
        /**
         * Answered through View.setGeneralConfiguration with the resulting configuration.
         */
        fun resetGeneralConfiguration()
        fun callWithDialer()
    }

    /**
     * View define los métodos que implementaran la lógica para actualizar datos
     * por parte de la interfaz Presenter.
     */
    interface View {
        /**
         * The auto hang-up configuration arrives together with the contact list so both can be
         * shown at once.
         */
        fun onGotDeviceContactList(
            hangupConfigModel: AutoHangUpConfigModel,
            contactModels: List<ContactModel>
        )

        /**
         * done carries the outcome of Presenter.callDeviceContact for the given number.
         */
        fun callDeviceContact(done: Boolean)
        fun onSyncDeviceContacts(contactModels: List<ContactModel>)
        fun setGeneralConfiguration(hangupConfigModel: AutoHangUpConfigModel)
        fun callWithDialer(done: Boolean)
    }
}
