/*
 * Binds the fragment_summary_main layout, a LinearLayout holding a TabLayout and a ViewPager, so
 * screen code can wire tabs to pages through two typed fields. Both inflate overloads create the
 * tree from the resource and pass it to bind, which can also be used on a tree inflated elsewhere.
 * bind returns only when both views exist.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldato.R;

public final class FragmentSummaryMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout summaryTabLayout;

  @NonNull
  public final ViewPager summaryViewPager;

  private FragmentSummaryMainBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout summaryTabLayout, @NonNull ViewPager summaryViewPager) {
    this.rootView = rootView;
    this.summaryTabLayout = summaryTabLayout;
    this.summaryViewPager = summaryViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView below, so the inflater returns the
    // inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_summary_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    missingId: {
      id = R.id.summary_tab_layout;
      TabLayout summaryTabLayout = rootView.findViewById(id);
      if (summaryTabLayout == null) {
        break missingId;
      }

      id = R.id.summary_view_pager;
      ViewPager summaryViewPager = rootView.findViewById(id);
      if (summaryViewPager == null) {
        break missingId;
      }

      return new FragmentSummaryMainBinding((LinearLayout) rootView, summaryTabLayout,
          summaryViewPager);
    }
    // Reached only after a break. id then holds whichever of the two ids was last assigned, for
    // example R.id.summary_view_pager when the tab layout was found and the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
