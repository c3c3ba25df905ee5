package com.veldato.views.fragment.base

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.veldato.logic.general.GeneralPresenterImp
import com.veldato.logic.general.interfaces.GeneralUI

/**
 * The base of the screens that ask again for the app's permissions ([checkAndroidMPermission]) and
 * go back on the toolbar's home button.
 */
abstract class BaseActivity : AppCompatActivity(), GeneralUI {

    /** Requests the app's permissions that are not granted yet; GeneralPresenterImp lists them. */
    fun checkAndroidMPermission() {
        GeneralPresenterImp.getInstance(this, applicationContext).checkPermissions()
    }

    override fun checkPermissions(permissions: List<String>) {
        if (permissions.isNotEmpty()) {
            requestPermissions(permissions.toTypedArray(), REQUEST_APP_PERMISSIONS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        const val REQUEST_APP_PERMISSIONS = 4321
    }
}
