/*
 * Sets the main activity's drawer lock mode from the id of the navigation destination passed in.
 * The drawer is unlocked only on a fixed set of destination ids, and that set depends on which app
 * package is running; every other destination locks the drawer closed. The activity is held from
 * construction, and its binding is read again on each call.
 */
package app.navigation;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;

import com.veldato.cctbmx.R;
import com.veldato.coco.CocoApp;
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM;

import d6.AppContextProvider;
import g1.b0_2;
import g1.f0_2;
import g1.o_2;

public final class DrawerDestinationListener implements o_2 {

    public final MainActivityMVVM activity;

    public DrawerDestinationListener(final MainActivityMVVM activity) {
        this.activity = activity;
    }

    /**
     * Only destination.u is read; the controller and args are ignored.
     */
    @Override
    public final void a(final f0_2 controller, final b0_2 destination, final Bundle args) {
        final var binding = activity.binding;

        // The drawer can only be opened on the destinations listed for the current app variant.
        AppContextProvider.ensureInitialized();
        final int drawerLockMode;
        if (CocoApp.isCocoPackage())
            drawerLockMode = destination.u == R.id.calculator || destination.u == R.id.consumption || destination.u == R.id.history || destination.u == R.id.home
                ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        else {
            // Initialization is ensured again before the second package check, which runs only
            // when the first check fails.
            AppContextProvider.ensureInitialized();
            // The usage package allows account and apps instead of calculator and consumption; any
            // other package allows calculator, history and home.
            if (CocoApp.isUsagePackage())
                drawerLockMode = destination.u == R.id.account || destination.u == R.id.apps || destination.u == R.id.history || destination.u == R.id.home
                    ? DrawerLayout.LOCK_MODE_UNLOCKED
                    : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
            else
                drawerLockMode = destination.u == R.id.calculator || destination.u == R.id.history || destination.u == R.id.home
                    ? DrawerLayout.LOCK_MODE_UNLOCKED
                    : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        }

        binding.drawerLayout.setDrawerLockMode(drawerLockMode);
    }
}
