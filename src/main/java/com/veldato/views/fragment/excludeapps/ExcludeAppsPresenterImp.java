/*
 * Presenter that loads app usage from the shared CacheManager for the exclude-apps screen and
 * writes the user's selection back, replying through ExcludeAppsUI callbacks instead of return
 * values. One shared instance serves whichever view called getInstance last.
 */
package com.veldato.views.fragment.excludeapps;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.models.AppInfoModel;
import com.veldato.views.fragment.excludeapps.interfaces.ExcludeAppsPresenter;
import com.veldato.views.fragment.excludeapps.interfaces.ExcludeAppsUI;

import java.util.List;

public class ExcludeAppsPresenterImp implements ExcludeAppsPresenter {

    private static ExcludeAppsPresenterImp mInstance = null;

    private static ExcludeAppsUI mExcludeAppsUI;

    /**
     * Each call replaces the static UI before returning the single instance, so callbacks go to
     * the most recent caller even when the instance already exists.
     */
    public static ExcludeAppsPresenterImp getInstance(ExcludeAppsUI act) {
        mExcludeAppsUI = act;

        if (mInstance == null) {
            mInstance = new ExcludeAppsPresenterImp();
        }

        return mInstance;
    }

    @Override
    public void getListOfApps() {
        if(mExcludeAppsUI != null)
            mExcludeAppsUI.listOfApps(CacheManager.getInstance().appData().getAllWithConsumption());
    }

    @Override
    public void excludeAppsByPackageName(List<AppInfoModel> appInfoModels) {
        // The flag sent to the UI is the literal true, so any call where uncheckAllApps returns
        // without throwing is reported as success.
        CacheManager.getInstance().appData().uncheckAllApps(appInfoModels);

        if(mExcludeAppsUI != null)
            mExcludeAppsUI.excludeAppsById(true);
    }
}
