/*
 * Callbacks a configuration presenter uses to report back: success flags for saved tariff and
 * billing day, progress text while loading, the loaded tariff and billing date, and completion of
 * configuration and initialisation.
 */
package com.veldato.views.fragment.configuration.interfaces;

import com.veldato.logic.businessobjects.models.BillingDateModel;
import com.veldato.logic.businessobjects.models.TariffModel;

public interface ConfigurationUI {
    void setDefaultLimitConfig(boolean isSuccessful);

    void changeLoadingMessage(String taskMessage);

    void getDefaultLimitConfig(TariffModel defaultLimitConfigModel);

    void setBillingDate(boolean isSuccessful);

    void getBillingDate(BillingDateModel result);

    void configurationFinished(Boolean isSuccessful);

    void initApplication(boolean isSuccessful);

}
