/*
 * Splash view callbacks and presenter actions; the view calls checkPermissions once migrations are
 * applied.
 */
package com.veldato.views.fragment.splash.interfaces

interface SplashContract {
    interface View {

        fun onAppliedMigrations()

        fun goToWelcome()

        fun goToMain()

        fun goToPermissions()
    }

    interface Presenter {

        fun finishSplash()

        fun checkPermissions()
    }
}
