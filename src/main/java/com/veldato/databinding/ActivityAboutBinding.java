/*
 * Holds typed references to the views of the about-screen layout, whose root is a LinearLayout.
 * Both inflate overloads create that layout and pass it to bind. Bind looks up each required child
 * by id and either builds the binding or throws, naming the first missing view. Callers then reach
 * the views through the public fields and getRoot.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

/**
 * Instances exist only through bind, so every field is non-null once one is returned.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutContactUs;

  @NonNull
  public final RelativeLayout aboutRateUs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvTermsConditions;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  @NonNull
  public final CustomTextView tvVersionInfo;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutContactUs,
      @NonNull RelativeLayout aboutRateUs, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvTermsConditions, @NonNull CustomTextView tvToolbarTitle,
      @NonNull CustomTextView tvVersionInfo) {
    this.rootView = rootView;
    this.aboutContactUs = aboutContactUs;
    this.aboutRateUs = aboutRateUs;
    this.toolbar = toolbar;
    this.tvTermsConditions = tvTermsConditions;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it. Attaching is
    // left to the next step, and attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.about_contact_us;
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // first one in this sequence.
      RelativeLayout aboutContactUs = (RelativeLayout) rootView.findViewById(id);
      if (aboutContactUs == null) {
        break missingId;
      }

      id = R.id.about_rate_us;
      RelativeLayout aboutRateUs = (RelativeLayout) rootView.findViewById(id);
      if (aboutRateUs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      CustomTextView tvTermsConditions = (CustomTextView) rootView.findViewById(id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = (CustomTextView) rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      CustomTextView tvVersionInfo = (CustomTextView) rootView.findViewById(id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast assumes the root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutContactUs, aboutRateUs,
          toolbar, tvTermsConditions, tvToolbarTitle, tvVersionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
