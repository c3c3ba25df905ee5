/*
 * Gives typed access to the views of the fragment_consumptions layout, whose root is a
 * CoordinatorLayout holding an app bar, a TabLayout and a ViewPager. inflate builds the tree and
 * delegates to bind. bind checks the three children in order and fails on the first one it cannot
 * find, so a returned binding always has every field set.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.veldato.R;

public final class FragmentConsumptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabConsumption;

  @NonNull
  public final ViewPager vpConsumption;

  private FragmentConsumptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabConsumption,
      @NonNull ViewPager vpConsumption) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabConsumption = tabConsumption;
    this.vpConsumption = vpConsumption;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, which is not one of the three child fields.
    return rootView;
  }

  @NonNull
  public static FragmentConsumptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is this layout's root, even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_consumptions, parent, false);
    if (attachToParent) {
      // Manual attachment needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_consumption;
      TabLayout tabConsumption = rootView.findViewById(id);
      if (tabConsumption == null) {
        break missingId;
      }

      id = R.id.vp_consumption;
      ViewPager vpConsumption = rootView.findViewById(id);
      if (vpConsumption == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CoordinatorLayout. Any other root type throws
      // ClassCastException even if all three children were found.
      return new FragmentConsumptionsBinding((CoordinatorLayout) rootView, appBarLayout,
          tabConsumption, vpConsumption);
    }
    // For example, if the tabs are present but vp_consumption is missing, id still holds
    // vp_consumption, and the exception text carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
