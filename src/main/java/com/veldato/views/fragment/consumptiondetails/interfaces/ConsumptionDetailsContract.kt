/*
 * Empty view and presenter contracts for the consumption-details screen; neither declares any
 * members.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces

interface ConsumptionDetailsContract {
    interface View {}
    interface Presenter {}
}
