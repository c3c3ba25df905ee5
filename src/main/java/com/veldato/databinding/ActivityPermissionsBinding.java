/*
 * Turns the permissions screen layout into an object that holds the root RelativeLayout and typed
 * references to sixteen of its named descendant views. Callers can inflate the layout resource
 * through either inflate overload, and both of those end in bind. Callers can also pass a view
 * that is already inflated straight to bind. bind looks up each view by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Only when every lookup
 * succeeds does it call the private constructor, so a finished binding never holds a null field
 * and never changes which views it points to.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private. Each public field is final
 * and is set once from a successful lookup.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's
   * top-level element must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPermissions;

  @NonNull
  public final ImageView ivCallPermission;

  @NonNull
  public final ImageView ivContactsPermission;

  @NonNull
  public final ImageView ivDataMonitorPermission;

  @NonNull
  public final ImageView ivLocationPermission;

  @NonNull
  public final LinearLayout llCallPermission;

  @NonNull
  public final LinearLayout llContactsPermission;

  @NonNull
  public final LinearLayout llDataMonitorPermission;

  @NonNull
  public final LinearLayout llIconsPermissions;

  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final LinearLayout llSavingConfig;

  @NonNull
  public final ProgressBar pbLoadingMain;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * The declared type is the app's CustomTextView, so the view with this id must be a
   * CustomTextView. Otherwise the assignment inside bind fails with a ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final CustomTextView tvLoadingMain;

  @NonNull
  public final TextView tvPermissionsSubtitle;

  @NonNull
  public final TextView tvPermissionsTitle;

  private ActivityPermissionsBinding(@NonNull RelativeLayout rootView, @NonNull Button btPermissions,
      @NonNull ImageView ivCallPermission, @NonNull ImageView ivContactsPermission,
      @NonNull ImageView ivDataMonitorPermission, @NonNull ImageView ivLocationPermission,
      @NonNull LinearLayout llCallPermission, @NonNull LinearLayout llContactsPermission,
      @NonNull LinearLayout llDataMonitorPermission, @NonNull LinearLayout llIconsPermissions,
      @NonNull LinearLayout llLocationPermission, @NonNull LinearLayout llSavingConfig,
      @NonNull ProgressBar pbLoadingMain, @NonNull RelativeLayout rlContent,
      @NonNull CustomTextView tvLoadingMain, @NonNull TextView tvPermissionsSubtitle,
      @NonNull TextView tvPermissionsTitle) {
    this.rootView = rootView;
    this.btPermissions = btPermissions;
    this.ivCallPermission = ivCallPermission;
    this.ivContactsPermission = ivContactsPermission;
    this.ivDataMonitorPermission = ivDataMonitorPermission;
    this.ivLocationPermission = ivLocationPermission;
    this.llCallPermission = llCallPermission;
    this.llContactsPermission = llContactsPermission;
    this.llDataMonitorPermission = llDataMonitorPermission;
    this.llIconsPermissions = llIconsPermissions;
    this.llLocationPermission = llLocationPermission;
    this.llSavingConfig = llSavingConfig;
    this.pbLoadingMain = pbLoadingMain;
    this.rlContent = rlContent;
    this.tvLoadingMain = tvLoadingMain;
    this.tvPermissionsSubtitle = tvPermissionsSubtitle;
    this.tvPermissionsTitle = tvPermissionsTitle;
  }

  /**
   * Satisfies ViewBinding by returning the exact view that bind received, narrowed to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout params are therefore not generated
   * for any container.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater but keeps attachToRoot false. The root gets layout params suited
   * to parent yet stays detached until addView runs below. parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the subtree under root. Whether root was just added to parent makes no
    // difference to which views it finds.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, not only one made by inflate.
   * findViewById checks the view itself and then its descendants.
   */
  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, which skips the return. The String named missingId below is unrelated to this
    // label, because labels and variables live in separate namespaces.
    missingId: {
      // The order of these lookups decides which id gets reported. If several views are absent,
      // only the earliest one in this sequence appears in the exception.
      id = R.id.bt_permissions;
      Button btPermissions = rootView.findViewById(id);
      if (btPermissions == null) {
        break missingId;
      }

      id = R.id.iv_call_permission;
      ImageView ivCallPermission = rootView.findViewById(id);
      if (ivCallPermission == null) {
        break missingId;
      }

      id = R.id.iv_contacts_permission;
      ImageView ivContactsPermission = rootView.findViewById(id);
      if (ivContactsPermission == null) {
        break missingId;
      }

      id = R.id.iv_data_monitor_permission;
      ImageView ivDataMonitorPermission = rootView.findViewById(id);
      if (ivDataMonitorPermission == null) {
        break missingId;
      }

      id = R.id.iv_location_permission;
      ImageView ivLocationPermission = rootView.findViewById(id);
      if (ivLocationPermission == null) {
        break missingId;
      }

      id = R.id.ll_call_permission;
      LinearLayout llCallPermission = rootView.findViewById(id);
      if (llCallPermission == null) {
        break missingId;
      }

      id = R.id.ll_contacts_permission;
      LinearLayout llContactsPermission = rootView.findViewById(id);
      if (llContactsPermission == null) {
        break missingId;
      }

      id = R.id.ll_data_monitor_permission;
      LinearLayout llDataMonitorPermission = rootView.findViewById(id);
      if (llDataMonitorPermission == null) {
        break missingId;
      }

      id = R.id.ll_icons_permissions;
      LinearLayout llIconsPermissions = rootView.findViewById(id);
      if (llIconsPermissions == null) {
        break missingId;
      }

      id = R.id.ll_location_permission;
      LinearLayout llLocationPermission = rootView.findViewById(id);
      if (llLocationPermission == null) {
        break missingId;
      }

      id = R.id.ll_saving_config;
      LinearLayout llSavingConfig = rootView.findViewById(id);
      if (llSavingConfig == null) {
        break missingId;
      }

      id = R.id.pb_loading_main;
      ProgressBar pbLoadingMain = rootView.findViewById(id);
      if (pbLoadingMain == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_loading_main;
      CustomTextView tvLoadingMain = rootView.findViewById(id);
      if (tvLoadingMain == null) {
        break missingId;
      }

      id = R.id.tv_permissions_subtitle;
      TextView tvPermissionsSubtitle = rootView.findViewById(id);
      if (tvPermissionsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_permissions_title;
      TextView tvPermissionsTitle = rootView.findViewById(id);
      if (tvPermissionsTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. This cast is the point where a root
      // that is not a RelativeLayout fails with a ClassCastException.
      return new ActivityPermissionsBinding((RelativeLayout) rootView, btPermissions,
          ivCallPermission, ivContactsPermission, ivDataMonitorPermission, ivLocationPermission,
          llCallPermission, llContactsPermission, llDataMonitorPermission, llIconsPermissions,
          llLocationPermission, llSavingConfig, pbLoadingMain, rlContent, tvLoadingMain,
          tvPermissionsSubtitle, tvPermissionsTitle);
    }
    // Turns the numeric id into its full resource name. For example, if bt_permissions was found
    // but iv_call_permission was not, id still holds R.id.iv_call_permission and the name has the
    // form package:id/iv_call_permission.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the caller gets no binding at all, rather than a binding with some
    // fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
