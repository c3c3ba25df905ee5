/*
 * Connects the widget setup screen to the database, and every reply goes back through synchronous
 * calls on the view. getIndicatorList loads all stored indicators, maps them using the current
 * billing cycle and hands them to onGotIndicatorList. createWidget stores a widget row and the ids
 * of the chosen indicators, then calls onWidgetCreated.
 */
package com.veldato.views.fragment.widget

import android.content.Context
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.mapper.IndicatorDataMapper
import com.veldato.logic.database.entities.WidgetEntity
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.WidgetQueryHelper
import com.veldato.utils.UtilsFunctions
import com.veldato.views.fragment.widget.interfaces.WidgetContract

class WidgetPresenter private constructor(private val view: WidgetContract.View) :
    WidgetContract.Presenter {

    override fun createWidget(
        idWidget: Int,
        transparent: Boolean,
        indicators: List<IndicatorDTO>
    ) {
        val widgetEntity = WidgetEntity()
        widgetEntity.idWidget = idWidget
        // The stored flag is the inverse of the transparency switch: transparent means not dark.
        widgetEntity.dark = !transparent

        // The ids keep the order in which the indicators were chosen.
        val ids = ArrayList<Long>()
        for (indicator in indicators) {
            ids.add(indicator.id)
        }

        // The widget row is inserted before its indicator ids are attached to that same entity.
        WidgetQueryHelper.insert(widgetEntity)
        WidgetQueryHelper.addIndicatorsToWidget(widgetEntity, ids)

        view.onWidgetCreated(idWidget)
    }

    override fun getIndicatorList(context: Context) {
        val billingCycle = UtilsFunctions.getBillingCycle(context)
        val indicatorListMapper = IndicatorDataMapper()

        view.onGotIndicatorList(
            indicatorListMapper.transformList(
                billingCycle,
                IndicatorQueryHelper.getAll()
            )
        )
    }

    companion object {
        /**
         * Each call builds a new presenter bound to the given view.
         */
        fun getInstance(act: WidgetContract.View): WidgetPresenter {
            return WidgetPresenter(act)
        }
    }
}
