package com.veldato.views.fragment.indicatorconfig.interfaces

import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.businessobjects.models.TypeModel

/**
 * Interface que define las funciones Presenter-View y View-Presenter.
 */
interface IndicatorConfigContract {

    /**
     * Presenter define los métodos que implementaran la lógica para obtener
     * datos de la interfaz View.
     */
    interface Presenter {
        /**
         * Results are not returned; they are delivered through View.getTypesByService.
         */
        fun getTypesByService(service: Int)
        fun createIndicator(
            name: String,
            service: Int,
            limit: Long,
            types: List<TypeModel>,
            alarms: List<AlarmModel>
        )

        /**
         * There are no name or service parameters, so only the limit, types and alarms of an
         * existing indicator can change.
         */
        fun editIndicator(
            indicatorId: Long,
            limit: Long,
            types: List<TypeModel>,
            alarms: List<AlarmModel>
        )
    }

    /**
     * View define los métodos que implementaran la lógica para actualizar datos
     * por parte de la interfaz Presenter.
     */
    interface View {
        fun getTypesByService(types: List<TypeModel>)
        /**
         * Called only after the insert has run, so the view can reload stored data.
         */
        fun onIndicatorCreated()
        fun onIndicatorEdited()
    }
}
