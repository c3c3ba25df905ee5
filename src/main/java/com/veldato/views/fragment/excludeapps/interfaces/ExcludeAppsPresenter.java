/*
 * Actions the exclude-apps view asks of its presenter; results arrive later through ExcludeAppsUI
 * rather than as return values.
 */
package com.veldato.views.fragment.excludeapps.interfaces;

import com.veldato.logic.businessobjects.models.AppInfoModel;

import java.util.List;

public interface ExcludeAppsPresenter {
    void getListOfApps();
    void excludeAppsByPackageName(List<AppInfoModel> appInfoModels);
}
