/*
 * Gives typed, non-null access to the welcome screen's views: a button, a conditions row, a tab
 * strip, two custom text views and a view pager, all under a RelativeLayout root. Both inflate
 * methods end in bind, which can also be called directly on a view tree that is already inflated.
 * bind looks up each view by id in a fixed order and builds the object only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. The references are final and set
 * once in the private constructor, so a binding stays tied to the tree it was built from.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btStartApp;

  @NonNull
  public final LinearLayout llWelcomeConditions;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTermsConditions;

  @NonNull
  public final CustomTextView tvWelcomeDescription;

  @NonNull
  public final ViewPager vpWalkthrough;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btStartApp,
      @NonNull LinearLayout llWelcomeConditions, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvTermsConditions, @NonNull CustomTextView tvWelcomeDescription,
      @NonNull ViewPager vpWalkthrough) {
    this.rootView = rootView;
    this.btStartApp = btStartApp;
    this.llWelcomeConditions = llWelcomeConditions;
    this.tabLayout = tabLayout;
    this.tvTermsConditions = tvTermsConditions;
    this.tvWelcomeDescription = tvWelcomeDescription;
    this.vpWalkthrough = vpWalkthrough;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and without layout params generated by a
    // parent, so placing it is left to the caller, for example by passing getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent is used only to build layout params.
    // Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // findViewById searches the root and its descendants. Because id holds the last id tried,
    // after a break it names the missing view, and if several views are absent only the first in
    // this order is reported.
    missingId: {
      id = R.id.bt_start_app;
      Button btStartApp = rootView.findViewById(id);
      if (btStartApp == null) {
        break missingId;
      }

      id = R.id.ll_welcome_conditions;
      LinearLayout llWelcomeConditions = rootView.findViewById(id);
      if (llWelcomeConditions == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      CustomTextView tvTermsConditions = rootView.findViewById(id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_welcome_description;
      CustomTextView tvWelcomeDescription = rootView.findViewById(id);
      if (tvWelcomeDescription == null) {
        break missingId;
      }

      id = R.id.vp_walkthrough;
      ViewPager vpWalkthrough = rootView.findViewById(id);
      if (vpWalkthrough == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a tree whose root is not a RelativeLayout
      // passes every lookup and then fails here with ClassCastException.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, btStartApp,
          llWelcomeConditions, tabLayout, tvTermsConditions, tvWelcomeDescription,
          vpWalkthrough);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
