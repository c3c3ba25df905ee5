package com.veldato.views.fragment.hangup.interfaces

import com.veldato.logic.businessobjects.models.FavoriteContactModel

/**
 * Interface que define las funciones Presenter-View y View-Presenter.
 */
interface FavoriteContactsContract {

    /**
     * Presenter define los métodos que implementaran la lógica para obtener
     * datos por parte de la interfaz View.
     */
    interface Presenter {
        fun getFavoriteContactList()
        /**
         * Favourites are identified by phone number here; the outcome comes back through
         * View.deleteFavoriteContact.
         */
        fun deleteFavoriteContact(number: String)
        fun callDeviceContact(number: String)
    }

    /**
     * View define los métodos que implementaran la lógica para actualizar datos
     * por parte de la interfaz Presenter.
     */
    interface View {
        /**
         * Receives the full list each time, not changes since the last call.
         */
        fun favoriteContactList(favoriteContactModels: List<FavoriteContactModel>)
        fun deleteFavoriteContact(done: Boolean)
        fun callDeviceContact(done: Boolean)
    }
}
