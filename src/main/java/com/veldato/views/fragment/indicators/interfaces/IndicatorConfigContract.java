/*
 * Pairs the indicator configuration view and presenter: the presenter takes IndicatorDTO objects
 * to create or edit and a service id to load types, and answers through the three View callbacks.
 */
package com.veldato.views.fragment.indicators.interfaces;

import com.veldato.logic.businessobjects.dtos.IndicatorDTO;
import com.veldato.logic.businessobjects.models.TypeModel;

import java.util.List;

public interface IndicatorConfigContract {
    interface View {
        void onIndicatorCreated();
        void onIndicatorEdited();
        void getTypesByService(List<TypeModel> transformList);
    }

    interface Presenter {
        void createIndicator(IndicatorDTO indicatorDTO);
        void editIndicator(IndicatorDTO indicatorDTO);
        void getTypesByService(int serviceId);
    }
}
