/*
 * Asks the presenter to load the current billing period.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces;

public interface ConsumptionDetailsPresenter {
    void getBillingDate();
}
