/*
 * Callbacks a view implements to receive its presenter's app list and the outcome of storing the
 * apps to exclude.
 */
package com.veldato.views.fragment.excludeapps.interfaces;

import com.veldato.logic.businessobjects.models.AppInfoModel;

import java.util.List;

public interface ExcludeAppsUI {
    void listOfApps(List<AppInfoModel> appInfoModels);
    void excludeAppsById(boolean deleted);
}
