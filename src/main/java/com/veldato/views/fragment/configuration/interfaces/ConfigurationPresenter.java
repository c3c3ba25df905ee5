/*
 * Declares what a configuration screen's presenter offers: startup tasks, reading and saving the
 * default tariff and billing day, and app initialisation.
 */
package com.veldato.views.fragment.configuration.interfaces;

import com.veldato.logic.businessobjects.models.TariffModel;

public interface ConfigurationPresenter {
    void initLoadTasks();

    void getDefaultTariff();

    void setDefaultTariff(TariffModel tariffModel);

    void getBillingDate();

    void setBillingDate(int day);

    void initApplication();

}
