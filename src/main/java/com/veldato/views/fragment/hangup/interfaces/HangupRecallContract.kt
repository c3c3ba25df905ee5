package com.veldato.views.fragment.hangup.interfaces

import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.businessobjects.models.ContactModel
import com.veldato.logic.businessobjects.models.FavoriteContactModel

/**
 * Interface que define las funciones Presenter-View y View-Presenter.
 */
interface HangupRecallContract {

    /**
     * Presenter define los métodos que implementaran la lógica para obtener
     * datos por parte de la interfaz View.
     */
    interface Presenter {
        fun getDeviceContactList()
        /**
         * Answered with the created FavoriteContactModel, whereas an edit only reports done.
         */
        fun addFavoriteContact(name: String, phone: String)
        fun editFavoriteContact(favoriteContactModel: FavoriteContactModel)
        /**
         * Both values are saved together; the stored configuration comes back through
         * View.setGeneralConfiguration.
         */
        fun setGeneralConfiguration(
            notificationTime: Long,
            notificationActive: Boolean,
        )
    }

    /**
     * View define los métodos que implementaran la lógica para actualizar datos
     * por parte de la interfaz Presenter.
     */
    interface View {
        /**
         * Unlike DeviceContactsContract, this list arrives without the hang-up configuration.
         */
        fun onGotDeviceContactList(contactModels: List<ContactModel>)
        fun addFavoriteContact(favoriteContactModel: FavoriteContactModel)
        fun editFavoriteContact(done: Boolean)
        fun setGeneralConfiguration(hangupConfigModel: AutoHangUpConfigModel)
    }
}
