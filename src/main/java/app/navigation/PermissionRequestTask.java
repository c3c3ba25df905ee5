/*
 * Runs one permission request chosen by the action passed at construction. The request goes to the
 * main activity, and an analytics event is logged with the permission's name. h() just calls
 * perform() and returns za.k_2.a.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.veldato.coco.mvvm.ui.main.MainActivityMVVM;

import java.util.Collection;

import pa.PermissionType;
import u9.Analytics;
import u9.EventCategory;

public final class PermissionRequestTask extends kb.i_2 implements jb.a_2 {

    // Selects the request: 1 coarse location, 2 notifications, 0 and any other value as handled in perform().
    public final int action;
    public final MainActivityMVVM activity;

    public PermissionRequestTask(final MainActivityMVVM activity, final int action) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    public final void perform() {
        switch (action) {
            case 0:
                // Action 0 leaves the request to the activity's own static helper.
                MainActivityMVVM.requestPermission(activity);
                return;
            case 1:
                final var activity = this.activity;
                // The permission id is wrapped by H, treated as a Collection and copied into a
                // String array. The type's request code comes back with the result, so the
                // activity can tell which request it answers.
                ActivityCompat.requestPermissions(activity, (String[]) ((Collection) com.bumptech.glide.c_2.H(PermissionType.COARSE_LOCATION.toAndroidId())).toArray(new String[0]), PermissionType.COARSE_LOCATION.getRequestCode());

                Analytics.logEvent(EventCategory.PERMISSION, PermissionType.COARSE_LOCATION.name(), 4);
                return;
            case 2:
                ActivityCompat.requestPermissions(this.activity, (String[]) ((Collection) com.bumptech.glide.c_2.H(PermissionType.NOTIFICATIONS.toAndroidId())).toArray(new String[0]), PermissionType.NOTIFICATIONS.getRequestCode());

                Analytics.logEvent(EventCategory.PERMISSION, PermissionType.NOTIFICATIONS.name(), 4);
                return;
            default:
                final var activity2 = this.activity;
                // Opens the system overlay-permission screen for this app's own package.
                final var intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity2.getPackageName()));

                Analytics.logEvent(EventCategory.PERMISSION, PermissionType.OVERLAY.name(), 4);

                // The flag is set before the screen starts, so it is already true when the
                // activity returns.
                activity2.overlayPermissionRequested = true;
                activity2.startActivityForResult(intent, PermissionType.OVERLAY.getRequestCode());
                return;
        }
    }

    @Override
    public final Object h() {
        perform();
        return za.k_2.a;
    }
}
