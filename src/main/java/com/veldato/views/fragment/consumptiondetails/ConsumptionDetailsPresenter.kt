/*
 * Presenter for the consumption details screen that stores only the Context and view it is given.
 * getInstance takes them in the reverse order of the private constructor and creates a new object
 * on each call.
 */
package com.veldato.views.fragment.consumptiondetails

import android.content.Context

import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsContract

class ConsumptionDetailsPresenter private constructor(
    private val context: Context,
    private val view: ConsumptionDetailsContract.View,
) : ConsumptionDetailsContract.Presenter {

    companion object {
        fun getInstance(
            act: ConsumptionDetailsContract.View,
            context: Context,
        ): ConsumptionDetailsPresenter {
            return ConsumptionDetailsPresenter(context, act)
        }
    }
}
