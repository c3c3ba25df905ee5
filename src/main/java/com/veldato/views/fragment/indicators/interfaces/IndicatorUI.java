/*
 * Declares callbacks that receive the loaded indicator list and a flag saying whether a deletion
 * succeeded.
 */
package com.veldato.views.fragment.indicators.interfaces;

import com.veldato.logic.businessobjects.models.IndicatorModel;

import java.util.List;

public interface IndicatorUI {

    public void getIndicatorList(List<IndicatorModel> list);

    public void deleteIndicator(boolean isDeleted);
}
