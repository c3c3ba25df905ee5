/*
 * Declares the single request that runs any pending data migrations.
 */
package com.veldato.views.fragment.splash.interfaces;

public interface SplashPresenter {

    public void migrateByMigrationVersion();

}
