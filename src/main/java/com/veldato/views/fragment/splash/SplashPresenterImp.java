/*
 * Runs pending data migrations in version order, then signals the SplashUI. The last applied
 * version comes from preferences. A fall-through switch starts at that version, executes each
 * later MigrationVersion class up to 4, and writes the new version only after the last one. The UI
 * and Context are static and replaced on every getInstance call.
 */
package com.veldato.views.fragment.splash;

import android.content.Context;

import com.veldato.logic.core.general.migrationversion.MigrationVersion1;
import com.veldato.logic.core.general.migrationversion.MigrationVersion2;
import com.veldato.logic.core.general.migrationversion.MigrationVersion3;
import com.veldato.logic.core.general.migrationversion.MigrationVersion4;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.views.fragment.splash.interfaces.SplashPresenter;
import com.veldato.views.fragment.splash.interfaces.SplashUI;

public class SplashPresenterImp implements SplashPresenter {

    private static SplashUI mSplashUI;
    private static SplashPresenterImp mInstance;
    private static Context context;

    /**
     * Creates the shared instance once; later calls still replace the UI and context that the
     * migrations use.
     */
    public static SplashPresenterImp getInstance(SplashUI act, Context context) {
        mSplashUI = act;
        SplashPresenterImp.context = context;

        if (mInstance == null) {
            mInstance = new SplashPresenterImp();
        }
        return mInstance;
    }

    @Override
    public void migrateByMigrationVersion() {
        // Cases fall through so every pending migration runs in order
        int count = DataPreferencesHelper.getActualMigrationVersion(context);
        // For example, a stored 2 runs migrations 2, 3 and 4 and saves 5, while a stored 0 steps
        // to 1 first and runs all four. A value of 5 or more, or below 0, matches no case, so
        // nothing runs and nothing is saved.
        switch (count) {
            case 0:
                count++;
            case 1:
                // Update db
                MigrationVersion1 migrationVersion1 = new MigrationVersion1(context);
                migrationVersion1.execute();
                count++;

            case 2:
                // Update db
                MigrationVersion2 migrationVersion2 = new MigrationVersion2(context);
                migrationVersion2.execute();
                count++;

            case 3:
                // Update db
                MigrationVersion3 migrationVersion3 = new MigrationVersion3(context);
                migrationVersion3.execute();
                count++;

            case 4:
                // Update db
                MigrationVersion4 migrationVersion4 = new MigrationVersion4(context);
                migrationVersion4.execute();
                count++;

                // The version is saved only after migration 4, so if any execute throws, the
                // stored version stays unchanged and the next call restarts from the same case.
                DataPreferencesHelper.setActualMigrationVersion(context, count);
                break;
        }

        // Callback end of service interface
        if (mSplashUI != null) {
            // The callback fires with true whether or not any migration ran.
            mSplashUI.migrateByMigrationVersion(true);
        }
    }

}
