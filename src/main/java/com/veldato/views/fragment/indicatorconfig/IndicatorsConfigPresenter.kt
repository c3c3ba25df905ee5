/*
 * Carries indicator requests from the view to the query helpers and reports each outcome back
 * through a view callback, keeping no state beyond the view. Creation and editing both turn each
 * TypeModel into its int type code before storing it. Creation inserts one DTO. Editing updates
 * the limit, then clears and re-adds the types and the alarms. Type lookup passes the query result
 * straight to the view.
 */
package com.veldato.views.fragment.indicatorconfig

import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.views.fragment.indicatorconfig.interfaces.IndicatorConfigContract

/**
 * Clase que extiende de [IndicatorConfigContract.Presenter], implementa todas sus operaciones
 * con las queries respectivas.
 *
 * @property view nos permitira llamar a las funciones de la implementacion de [IndicatorConfigContract.View].
 */
class IndicatorsConfigPresenter private constructor(private val view: IndicatorConfigContract.View) :
    IndicatorConfigContract.Presenter {

    companion object {
        /**
         * Each call builds a new presenter bound to the given view; no instance is shared.
         */
        fun getInstance(view: IndicatorConfigContract.View):
                IndicatorConfigContract.Presenter = IndicatorsConfigPresenter(view)
    }

    override fun createIndicator(
        name: String,
        service: Int,
        limit: Long,
        types: List<TypeModel>,
        alarms: List<AlarmModel>
    ) {
        val typesDB = mutableListOf<Int>()
        types.forEach {
            typesDB.add(it.type)
        }
        // The DTO is built with -1 as its id.
        IndicatorQueryHelper.insert(IndicatorDTO(-1, name, service, limit, typesDB, alarms))
        view.onIndicatorCreated()
    }

    override fun editIndicator(
        indicatorId: Long,
        limit: Long,
        types: List<TypeModel>,
        alarms: List<AlarmModel>
    ) {
        IndicatorQueryHelper.updateLimit(indicatorId, limit)
        val typesDB = mutableListOf<Int>()
        types.forEach {
            typesDB.add(it.type)
        }
        // Each delete runs before its add, so the stored set is cleared before the new list is
        // written.
        IndicatorQueryHelper.deleteTypesForIndicator(indicatorId)
        IndicatorQueryHelper.addTypesToIndicator(indicatorId, typesDB)
        AlarmQueryHelper.deleteAlarmsForIndicator(indicatorId)
        AlarmQueryHelper.addAlarmsToIndicator(indicatorId, alarms)
        view.onIndicatorEdited()
    }

    override fun getTypesByService(service: Int) {
        view.getTypesByService(TypeQueryHelper.getTypesByService(service))
    }
}
