package com.veldato.views.fragment.excludeapps.interfaces

import com.veldato.logic.businessobjects.dtos.AppInfoDTO

/**
 * Clase que define el contrato para las vistas y presentadores de la exclusión de aplicaciones.
 */
interface ExcludeAppsContract {

    /**
     * Implemented by the screen. Both methods return nothing, so results reach the screen only
     * through these callbacks.
     */
    interface View {

        /**
         * Método que retorna una lista con todas las aplicaciones instaladas en el dispositivo.
         *
         * @param appInfoDTOS [List] con las aplicaciones instaladas en el dispositivo.
         */
        fun listOfApps(appInfoDTOS: List<AppInfoDTO>)

        /** Método que se invoca cuando se excluyen las aplicaciones. */
        fun onExcludedApps()
    }

    /**
     * The presenter side. Neither method returns a value, so any outcome must be delivered back
     * through View.
     */
    interface Presenter {

        /** Método que obtiene la lista de todas las aplicaciones instaladas en el dispositivo. */
        fun getListOfApps()

        /**
         * Método que guarda las aplicaciones a excluir.
         *
         * @param appInfoDTOS [List] con las aplicaciones a excluir.
         */
        fun excludeApps(appInfoDTOS: List<AppInfoDTO>)
    }
}
