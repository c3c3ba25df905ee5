/*
 * Decides where the splash leads after startup. finishSplash first brings stored data up to date
 * by running the migrations picked from the saved migration version. It then branches on whether
 * the app is configured. For a configured app it calls the view's onAppliedMigrations, and the
 * view in turn calls back into checkPermissions; an unconfigured app goes to welcome.
 * checkPermissions routes to main only when both kinds of permission are granted, and to the
 * permissions prompt otherwise. The presenter keeps no state besides its context and view.
 */
package com.veldato.views.fragment.splash

import android.content.Context
import com.veldato.logic.core.general.migrationversion.MigrationVersion1
import com.veldato.logic.core.general.migrationversion.MigrationVersion2
import com.veldato.logic.core.general.migrationversion.MigrationVersion3
import com.veldato.logic.core.general.migrationversion.MigrationVersion4
import com.veldato.logic.core.general.migrationversion.MigrationVersion5
import com.veldato.logic.core.general.migrationversion.MigrationVersion6
import com.veldato.logic.core.general.migrationversion.MigrationVersion7
import com.veldato.logic.core.general.migrationversion.MigrationVersion8
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.PermissionUtils
import com.veldato.views.fragment.splash.interfaces.SplashContract

class SplashPresenter private constructor(
        private val context: Context,
        private val splashView: SplashContract.View
) : SplashContract.Presenter {

    /**
     * Migrations are started before isConfigured is read, so the configuration check sees data
     * after the migration calls have run.
     */
    override fun finishSplash() {
        migrateByMigrationVersion()
        when (DataPreferencesHelper.isConfigured(context)) {
            true -> splashView.onAppliedMigrations()
            false -> splashView.goToWelcome()
        }
    }

    override fun checkPermissions() {
        when {
            // Both checks must pass. For example, regular permissions granted but no
            // network-history access still leads to the permissions dialog.
            PermissionUtils.areRegularPermissionsGranted(context) && PermissionUtils.hasPermissionToReadNetworkHistory(context) -> {
                splashView.goToMain()
            }
            else -> splashView.goToPermissions()
        }
    }

    // Runs every pending migration from the stored version onwards, then marks the latest version as applied
    private fun migrateByMigrationVersion() {
        val migrationVersion = DataPreferencesHelper.getActualMigrationVersion(context)
        // Each numbered branch runs its own version's migration and every later one in ascending
        // order. For example, a stored 5 runs 5, 6, 7 and 8, and a stored 8 runs only 8.
        when (migrationVersion) {
            // A stored 0 runs the same full list as 1, starting at MigrationVersion1.
            0 -> {
                MigrationVersion1(context).execute()
                MigrationVersion2().execute()
                MigrationVersion3(context).execute()
                MigrationVersion4(context).execute()
                MigrationVersion5().execute()
                MigrationVersion6(context).execute()
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            1 -> {
                MigrationVersion1(context).execute()
                MigrationVersion2().execute()
                MigrationVersion3(context).execute()
                MigrationVersion4(context).execute()
                MigrationVersion5().execute()
                MigrationVersion6(context).execute()
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            2 -> {
                MigrationVersion2().execute()
                MigrationVersion3(context).execute()
                MigrationVersion4(context).execute()
                MigrationVersion5().execute()
                MigrationVersion6(context).execute()
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            3 -> {
                MigrationVersion3(context).execute()
                MigrationVersion4(context).execute()
                MigrationVersion5().execute()
                MigrationVersion6(context).execute()
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            4 -> {
                MigrationVersion4(context).execute()
                MigrationVersion5().execute()
                MigrationVersion6(context).execute()
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            5 -> {
                MigrationVersion5().execute()
                MigrationVersion6(context).execute()
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            6 -> {
                MigrationVersion6(context).execute()
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            7 -> {
                MigrationVersion7(context).execute()
                MigrationVersion8(context).execute()
            }
            8 -> MigrationVersion8(context).execute()
            // The latest version runs nothing. A value matching no branch, such as a negative one,
            // also runs nothing but is still overwritten below.
            AppConstants.LATEST_MIGRATION_VERSION -> {}
        }
        // Written whatever the stored value was, so the next launch takes the empty latest-version
        // branch. If a migration throws, this line is not reached and the old version stays
        // stored.
        DataPreferencesHelper.setActualMigrationVersion(context, AppConstants.LATEST_MIGRATION_VERSION)
    }

    companion object {

        /**
         * Returns a new presenter on every call. The arguments come in the opposite order to the
         * constructor's.
         */
        fun getInstance(act: SplashContract.View, context: Context): SplashPresenter {
            return SplashPresenter(context, act)
        }
    }
}
