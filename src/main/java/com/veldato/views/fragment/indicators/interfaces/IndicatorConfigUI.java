/*
 * Declares callbacks that deliver the type list for a service and flags saying whether an
 * indicator create or edit succeeded.
 */
package com.veldato.views.fragment.indicators.interfaces;

import com.veldato.logic.businessobjects.models.TypeModel;

import java.util.List;

public interface IndicatorConfigUI {

    public void getTypesByService(List<TypeModel> list);

    public void createIndicator(boolean isCreated);

    public void editIndicator(boolean isEdited);
}
