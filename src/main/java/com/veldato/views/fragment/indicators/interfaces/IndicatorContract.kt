package com.veldato.views.fragment.indicators.interfaces

import com.veldato.logic.businessobjects.models.IndicatorModel

/**
 * Presenter requests indicator work; results come back through the View callbacks
 * onGotIndicatorList and onIndicatorDeleted.
 */
interface IndicatorContract {

    interface Presenter {

        /**
         * Load the indicator list
         */
        fun getIndicatorList()

        /**
         * Delete the indicator with the given id
         */
        fun deleteIndicator(indicatorId: Long)
    }

    interface View {

        /**
         * Add the indicator list to view
         */
        fun onGotIndicatorList(indicators: List<IndicatorModel>)

        /**
         * Call view when an indicator is deleted
         */
        fun onIndicatorDeleted()
    }
}
