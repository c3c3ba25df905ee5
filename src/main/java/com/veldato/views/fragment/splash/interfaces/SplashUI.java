/*
 * Declares the callback that receives a flag once the migration step has finished.
 */
package com.veldato.views.fragment.splash.interfaces;

public interface SplashUI {

    public void migrateByMigrationVersion(boolean isMigrated);

}
