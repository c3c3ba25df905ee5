/*
 * Declares the indicator-configuration requests: load types for a service id, create an indicator
 * and edit one; IndicatorConfigUI has a same-named callback for each.
 */
package com.veldato.views.fragment.indicators.interfaces;

import com.veldato.logic.businessobjects.models.IndicatorModel;

public interface IndicatorConfigPresenter {

    public void getTypesByService(int idService);

    public void createIndicator(IndicatorModel indicatorModel);

    public void editIndicator(IndicatorModel indicatorModel);
}
