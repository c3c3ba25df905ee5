/*
 * Declares the view-presenter pair for widget setup: the presenter handles loading indicators and
 * creating a widget, and the view has callbacks for an indicator list and a widget id.
 */
package com.veldato.views.fragment.widget.interfaces

import android.content.Context

import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.IndicatorModel

interface WidgetContract {

    interface View {
        fun onGotIndicatorList(indicators: List<IndicatorModel>)
        fun onWidgetCreated(idWidget: Int)
    }

    interface Presenter {
        fun getIndicatorList(context: Context)
        /**
         * Indicators come in here as DTOs, while the view's list callback receives them as models.
         */
        fun createWidget(idWidget: Int, transparent: Boolean, indicators: List<IndicatorDTO>)
    }
}
