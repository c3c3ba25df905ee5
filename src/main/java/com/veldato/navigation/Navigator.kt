package com.veldato.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.businessobjects.models.SummaryModel
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.about.AboutActivity
import com.veldato.views.fragment.configuration.ConfigurationActivity
import com.veldato.views.fragment.consumptiondetails.ConsumptionDetailsActivity
import com.veldato.views.fragment.excludeapps.ExcludeAppsActivity
import com.veldato.views.fragment.export.ExportActivity
import com.veldato.views.fragment.hangup.AddFavoriteContactActivity
import com.veldato.views.fragment.hangup.AutoHangUpConfigActivity
import com.veldato.views.fragment.indicatorconfig.IndicatorsConfigActivity
import com.veldato.views.fragment.main.MainActivity
import com.veldato.views.fragment.permissionsconfig.PermissionsConfigActivity
import com.veldato.views.fragment.settings.SettingsActivity
import com.veldato.views.fragment.splash.SplashActivity
import com.veldato.views.fragment.welcome.WelcomeActivity

/**
 * Every move from one screen to another. The screens whose results MainActivity.onActivityResult
 * handles (1111, 1234, 2341, 3412, 4123) are started for a result; the request code is the result
 * code each one sets.
 */
object Navigator {

    fun navigateToWelcome(context: Context) {
        // A new task, so nothing (such as MainActivity after a reset) is left underneath.
        context.startActivity(Intent(context, WelcomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    fun navigateToMain(context: Context) = start(context, Intent(context, MainActivity::class.java))

    fun navigateToConfiguration(context: Context) = start(context, Intent(context, ConfigurationActivity::class.java))

    fun navigateToPermissionsConfig(context: Context) =
        start(context, Intent(context, PermissionsConfigActivity::class.java))

    fun navigateToSettings(context: Context) = start(context, Intent(context, SettingsActivity::class.java))

    fun navigateToExportRegisters(context: Context) = start(context, Intent(context, ExportActivity::class.java))

    fun navigateToAbout(context: Context) = start(context, Intent(context, AboutActivity::class.java))

    fun navigateExcludeApps(context: Context) =
        startForResult(context, Intent(context, ExcludeAppsActivity::class.java), 1111)

    fun navigateToCreateIndicator(context: Context) = startForResult(context, indicatorConfig(context, true), 4123)

    fun navigateToEditIndicator(context: Context, indicatorId: Long) = startForResult(context,
        indicatorConfig(context, false).putExtra(IndicatorsConfigActivity.INDICATOR_ID_ARG, indicatorId), 4123)

    fun navigateToIndicatorsDetails(context: Context, range: DateRange, service: Int, types: ArrayList<Int>, name: String) =
        start(context, details(context, range, service, false)
            .putIntegerArrayListExtra(ConsumptionDetailsActivity.DETAILS_BY_TYPES, types)
            .putExtra(ConsumptionDetailsActivity.DETAILS_BY_TYPES_TITLE, name))

    fun navigateToSummaryDetails(context: Context, range: DateRange, service: Int, models: ArrayList<SummaryModel>) =
        start(context, details(context, range, service, true)
            .putParcelableArrayListExtra(ConsumptionDetailsActivity.DETAILS_SUMMARY_MODELS, models))

    fun navigateToAutoHangUpFavoriteConfig(context: Context, model: FavoriteContactModel) = startForResult(context,
        hangUpConfig(context, false).putExtra(AutoHangUpConfigActivity.FAVORITE_CONTACT_CONFIG_MODEL, model), 2341)

    fun navigateToAutoHangUpGlobalConfig(context: Context, model: AutoHangUpConfigModel) = startForResult(context,
        hangUpConfig(context, true).putExtra(AutoHangUpConfigActivity.GLOBAL_HANGUP_CONFIG_MODEL, model), 1234)

    fun navigateAddFavoriteContacts(context: Context) =
        startForResult(context, Intent(context, AddFavoriteContactActivity::class.java), 3412)

    /** Starts the app again from the splash, in a new task. */
    fun rebootApp(context: Context) {
        context.startActivity(Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private fun indicatorConfig(context: Context, create: Boolean) =
        Intent(context, IndicatorsConfigActivity::class.java).putExtra(IndicatorsConfigActivity.CREATE_INDICATOR_ARG, create)

    private fun details(context: Context, range: DateRange, service: Int, summary: Boolean) =
        Intent(context, ConsumptionDetailsActivity::class.java)
            .putExtra(ConsumptionDetailsActivity.DETAILS_DATE_RANGE, range)
            .putExtra(ConsumptionDetailsActivity.CONSUMPTION_SERVICE, service)
            .putExtra(ConsumptionDetailsActivity.DETAILS_SUMMARY, summary)

    private fun hangUpConfig(context: Context, global: Boolean) =
        Intent(context, AutoHangUpConfigActivity::class.java).putExtra(AutoHangUpConfigActivity.IS_GLOBAL_CONFIG, global)

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun startForResult(context: Context, intent: Intent, requestCode: Int) {
        if (context is Activity) context.startActivityForResult(intent, requestCode) else start(context, intent)
    }
}
