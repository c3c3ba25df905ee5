/*
 * Declares requests to load the indicator list and to delete one indicator by id.
 */
package com.veldato.views.fragment.indicators.interfaces;

public interface IndicatorPresenter {

    public void getIndicatorList();

    public void deleteIndicator(int indicatorId);
}
