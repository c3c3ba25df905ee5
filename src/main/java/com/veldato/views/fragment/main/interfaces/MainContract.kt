/*
 * Defines how the main screen's view and presenter talk: the view asks the presenter for data,
 * operator and lada, sharing and billing-cycle work, and gets results and progress messages back
 * through its callbacks.
 */
package com.veldato.views.fragment.main.interfaces

interface MainContract {
    interface View {
        fun onDataUpdated()

        fun onOperatorAndLadaChecked(showMessage: Boolean)

        fun onProgressUpdated(message: String)

        fun onBillingCycleChecked(
            billingCycleHasChanged: Boolean,
            description: String,
            totalCalls: String,
            totalData: String
        )
    }

    interface Presenter {
        fun updateData()

        fun checkOperatorAndLada()

        fun shareApp()

        fun checkBillingCycleHasChanged()
    }
}
