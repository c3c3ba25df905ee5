/*
 * A splash screen that builds its presenter on creation and immediately asks it to finish the
 * splash. It then reacts to the presenter's callbacks. Once migrations are applied it asks for a
 * permission check. After that it either navigates onward and closes itself, or shows the
 * permissions dialog and stays open.
 */
package com.veldato.views.fragment.splash

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldato.logic.utils.PermissionUtils
import com.veldato.navigation.Navigator
import com.veldato.views.fragment.splash.interfaces.SplashContract

class SplashActivity : AppCompatActivity(), SplashContract.View {

    private lateinit var splashPresenter: SplashContract.Presenter

    private val context: Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashPresenter = SplashPresenter.getInstance(this, context)
        splashPresenter.finishSplash()
    }

    /**
     * Back closes the splash without navigating anywhere.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onAppliedMigrations() {
        splashPresenter.checkPermissions()
    }

    /**
     * finish() after navigating removes the splash from the back stack, so back from the next
     * screen does not return here.
     */
    override fun goToWelcome() {
        Navigator.navigateToWelcome(context)
        finish()
    }

    override fun goToMain() {
        Navigator.navigateToMain(context)
        finish()
    }

    override fun goToPermissions() {
        PermissionUtils.showDialogPermissionsNeeded(this)
    }

}
