/*
 * Drives the navigation icon shown for a drawer. The constructor picks a delegate from what the
 * activity offers, then builds the arrow drawable from delegate.n() and records the current icon
 * from delegate.j(). setUpIndicator hands a drawable and content description to the delegate.
 * setPosition feeds the drawer's open fraction into the arrow.
 */
package app.navigation;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.veldato.cctbmx.R;
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM;

public final class DrawerToggleHelper implements x0.c_2 {

    public final MainActivityMVVM activity;
    public final g.c_2 delegate;
    public View.OnClickListener navigationClickListener;
    public final int openDrawerDescription;
    public final int closeDrawerDescription;
    public final DrawerLayout drawerLayout;
    public final h.c_2 arrowDrawable;
    public Drawable homeIcon;
    /**
     * Set once the missing-icon warning has been logged, so it is logged at most once per helper.
     */
    public boolean warningShown;
    public boolean drawerIndicatorEnabled;

    /**
     * A non-null toolbar takes priority and also gets its navigation click listener. Otherwise a
     * g.d_2 activity supplies its own j() object, and any other activity falls back to q2.c_2.
     */
    public DrawerToggleHelper(final MainActivityMVVM activity, final DrawerLayout drawerLayout, final Toolbar toolbar) {
        this.activity = activity;
        drawerIndicatorEnabled = true;
        warningShown = false;
        if (toolbar != null) {
            delegate = new q2.w_2(toolbar);
            toolbar.setNavigationOnClickListener(new g.b_2(0, this));
        } else if (activity instanceof g.d_2) {
            delegate = new g.w_2((g.j0_2) activity.j());
        } else {
            delegate = new q2.c_2(activity);
        }
        this.drawerLayout = drawerLayout;
        openDrawerDescription = R.string.navigation_drawer_open;
        closeDrawerDescription = R.string.navigation_drawer_close;
        // This must follow the delegate assignment, because the arrow is built from delegate.n().
        arrowDrawable = new h.c_2(delegate.n());
        homeIcon = delegate.j();
    }

    public final void setUpIndicator(final Drawable drawable, final int contentDescriptionRes) {
        // The check is skipped after the first warning even if delegate.e() stays false; the
        // drawable is still passed on either way.
        if (!warningShown && !delegate.e()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            warningShown = true;
        }
        delegate.c(drawable, contentDescriptionRes);
    }

    // The arrow is mirrored when the drawer is fully open and restored when it is fully closed.
    public final void setPosition(final float drawerOpenFraction) {
        final var arrowDrawable = this.arrowDrawable;
        // The flag i flips only at exactly 1.0 or 0.0. For 0.5 it is left as is, and only the
        // progress changes. invalidateSelf runs only when the flag actually flips.
        if (drawerOpenFraction != 1.0f) {
            if (drawerOpenFraction == 0.0f) {
                if (arrowDrawable.i) {
                    arrowDrawable.i = false;
                    arrowDrawable.invalidateSelf();
                }
            }

            arrowDrawable.setProgress(drawerOpenFraction);
        } else {
            if (!arrowDrawable.i) {
                arrowDrawable.i = true;
                arrowDrawable.invalidateSelf();
            }

            arrowDrawable.setProgress(drawerOpenFraction);
        }
    }
}
