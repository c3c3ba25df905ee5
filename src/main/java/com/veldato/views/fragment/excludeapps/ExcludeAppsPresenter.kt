/*
 * Presenter for the app-exclusion screen that reads the app list from the cache singleton and
 * hands it straight to the view. Saving passes the user's list to the cache's uncheckAllApps,
 * refreshes the app widgets and sends an event through CrashReportsMethods. Only then does it tell
 * the view, which closes the screen, so the cache is updated before the activity finishes.
 */
package com.veldato.views.fragment.excludeapps

import android.content.Context

import com.veldato.MyApp
import com.veldato.logic.businessobjects.dtos.AppInfoDTO
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.utils.CrashReportsMethods
import com.veldato.views.fragment.excludeapps.interfaces.ExcludeAppsContract

class ExcludeAppsPresenter(private val context: Context, private val view: ExcludeAppsContract.View) :
    ExcludeAppsContract.Presenter {
    override fun getListOfApps() {
        view.listOfApps(CacheManager.getInstance().appData().getListOfApps(context))
    }

    override fun excludeApps(appInfoDTOS: List<AppInfoDTO>) {
        CacheManager.getInstance().appData().uncheckAllApps(appInfoDTOS)
        MyApp.updateWidgets(context)
        CrashReportsMethods.sendEvent(
            context,
            this::class.java.simpleName,
            "Excluding apps",
            "excludeApps Method"
        )
        view.onExcludedApps()
    }
}
