/*
 * Receives the billing period and its starting day from the presenter.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces;

import com.veldato.logic.businessobjects.models.BillingDateModel;

public interface ConsumptionDetailsUI {
    void getBillingDate(BillingDateModel billingDateModel);

}
