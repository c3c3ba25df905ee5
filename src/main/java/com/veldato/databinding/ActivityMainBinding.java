/*
 * Gives typed, final access to the views of the activity_main layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass its root to bind, which finds
 * each required child by ID in a fixed order. Only after all lookups succeed does bind build the
 * binding through the private constructor. If any child is missing, bind throws instead of
 * returning and names the first absent ID, so callers never see a null field.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; the cast in bind requires the root passed to it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinatorParent;

  @NonNull
  public final FloatingActionButton fabAction;

  @NonNull
  public final LinearLayout llLoadingApp;

  @NonNull
  public final ProgressBar pbLoadingMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvLoadingMain;

  @NonNull
  public final CustomTextView tvLoadingMainDetail;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns fields without checking them; bind, its only caller, has already rejected every null
   * lookup, and its argument order must match this parameter list.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout coordinatorParent, @NonNull FloatingActionButton fabAction,
      @NonNull LinearLayout llLoadingApp, @NonNull ProgressBar pbLoadingMain,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvLoadingMain,
      @NonNull CustomTextView tvLoadingMainDetail, @NonNull CustomTextView tvToolbarTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.coordinatorParent = coordinatorParent;
    this.fabAction = fabAction;
    this.llLoadingApp = llLoadingApp;
    this.pbLoadingMain = pbLoadingMain;
    this.toolbar = toolbar;
    this.tvLoadingMain = tvLoadingMain;
    this.tvLoadingMainDetail = tvLoadingMainDetail;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the RelativeLayout root, for use as a content view or for attaching to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the returned view is the layout root rather than parent, then
   * adds it to parent manually when asked; parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before each lookup so a break leaves it on the failing ID. For example, if
   * fab_action and view_pager are both missing, fab_action is reported, because it is checked
   * fourth and view_pager last.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.coordinator_parent;
      CoordinatorLayout coordinatorParent = rootView.findViewById(id);
      if (coordinatorParent == null) {
        break missingId;
      }

      id = R.id.fab_action;
      FloatingActionButton fabAction = rootView.findViewById(id);
      if (fabAction == null) {
        break missingId;
      }

      id = R.id.ll_loading_app;
      LinearLayout llLoadingApp = rootView.findViewById(id);
      if (llLoadingApp == null) {
        break missingId;
      }

      id = R.id.pb_loading_main;
      ProgressBar pbLoadingMain = rootView.findViewById(id);
      if (pbLoadingMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_loading_main;
      CustomTextView tvLoadingMain = rootView.findViewById(id);
      if (tvLoadingMain == null) {
        break missingId;
      }

      id = R.id.tv_loading_main_detail;
      CustomTextView tvLoadingMainDetail = rootView.findViewById(id);
      if (tvLoadingMainDetail == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, appBarLayout, bottomNavigation,
          coordinatorParent, fabAction, llLoadingApp, pbLoadingMain, toolbar, tvLoadingMain,
          tvLoadingMainDetail, tvToolbarTitle, viewPager);
    }
    // Converts the failing numeric ID into its resource name for the exception message; an ID
    // those resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
