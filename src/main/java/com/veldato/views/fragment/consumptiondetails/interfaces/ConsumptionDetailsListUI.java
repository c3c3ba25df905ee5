/*
 * Receives a list of consumption entries to display, whatever service they came from.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces;

import com.veldato.logic.businessobjects.models.ConsumptionDetailModel;

import java.util.List;

public interface ConsumptionDetailsListUI {
    void consumptionModels(List<ConsumptionDetailModel> consumptionModels);
}
