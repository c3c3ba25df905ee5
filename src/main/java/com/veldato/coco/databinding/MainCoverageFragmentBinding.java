/*
 * Wraps the main coverage screen layout so callers reach its views through typed fields instead of
 * repeated id lookups. inflate builds the view tree from R.layout.main_coverage_fragment and hands
 * it to bind. bind finds every required child by id, binds each included sub-layout with that
 * layout's own binding class, and passes all results to the private constructor. If any required
 * view is absent, bind throws before an instance exists, so every public field is non-null once
 * construction succeeds. An instance only holds references to views that stay in the hierarchy
 * under getRoot().
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class MainCoverageFragmentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot() returns; bind stores the same view object
   * it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragDeviceContainer;

  @NonNull
  public final FragmentContainerView fragWifiContainer;

  @NonNull
  public final CustomTextView imgCompare;

  @NonNull
  public final CustomTextView imgLocationInfo;

  @NonNull
  public final ImageView imgMobileData;

  @NonNull
  public final ImageView imgWifiData;

  /**
   * Binding for an included chart sub-layout. Its inner views were already checked by
   * CircleChartBinding.bind, so a view missing inside the include also stops this binding from
   * being built.
   */
  @NonNull
  public final CircleChartBinding includeChart;

  @NonNull
  public final CircleChartSectionsBinding includeChartSections;

  @NonNull
  public final QualitySignalDataFragmentBinding includeDevice;

  @NonNull
  public final InfoLocationPermissionBinding includeLocationInfo;

  /**
   * A second, separate CircleChartBinding over a different include; it has the same type as
   * includeChart but is bound to another subtree, so the two never share views.
   */
  @NonNull
  public final CircleChartBinding includeWifiChart;

  @NonNull
  public final LinearLayout layLocationPermissionInfo;

  @NonNull
  public final ConstraintLayout layTabs;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final CustomTextView txtCalendar;

  @NonNull
  public final CustomTextView txtQuality;

  @NonNull
  public final CustomTextView txtTech;

  @NonNull
  public final LinearLayout viewContainerLinear;

  @NonNull
  public final ConstraintLayout viewStubcontainer;

  @NonNull
  public final LottieAnimationView warningAnimWifi;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no instance can exist with
   * a missing view.
   */
  private MainCoverageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragDeviceContainer,
      @NonNull FragmentContainerView fragWifiContainer, @NonNull CustomTextView imgCompare,
      @NonNull CustomTextView imgLocationInfo, @NonNull ImageView imgMobileData,
      @NonNull ImageView imgWifiData, @NonNull CircleChartBinding includeChart,
      @NonNull CircleChartSectionsBinding includeChartSections,
      @NonNull QualitySignalDataFragmentBinding includeDevice,
      @NonNull InfoLocationPermissionBinding includeLocationInfo,
      @NonNull CircleChartBinding includeWifiChart,
      @NonNull LinearLayout layLocationPermissionInfo, @NonNull ConstraintLayout layTabs,
      @NonNull ConstraintLayout linearLayout2, @NonNull LinearLayout linearLayout9,
      @NonNull CustomTextView txtCalendar, @NonNull CustomTextView txtQuality,
      @NonNull CustomTextView txtTech, @NonNull LinearLayout viewContainerLinear,
      @NonNull ConstraintLayout viewStubcontainer, @NonNull LottieAnimationView warningAnimWifi) {
    this.rootView = rootView;
    this.fragDeviceContainer = fragDeviceContainer;
    this.fragWifiContainer = fragWifiContainer;
    this.imgCompare = imgCompare;
    this.imgLocationInfo = imgLocationInfo;
    this.imgMobileData = imgMobileData;
    this.imgWifiData = imgWifiData;
    this.includeChart = includeChart;
    this.includeChartSections = includeChartSections;
    this.includeDevice = includeDevice;
    this.includeLocationInfo = includeLocationInfo;
    this.includeWifiChart = includeWifiChart;
    this.layLocationPermissionInfo = layLocationPermissionInfo;
    this.layTabs = layTabs;
    this.linearLayout2 = linearLayout2;
    this.linearLayout9 = linearLayout9;
    this.txtCalendar = txtCalendar;
    this.txtQuality = txtQuality;
    this.txtTech = txtTech;
    this.viewContainerLinear = viewContainerLinear;
    this.viewStubcontainer = viewStubcontainer;
    this.warningAnimWifi = warningAnimWifi;
  }

  /**
   * Returns the stored root as its ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container supplies layout params and nothing is attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // left to the addView below because inflating with attach set to true would return the parent,
    // and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.main_coverage_fragment, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCoverageFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // The labeled block gives every failed lookup a single exit. Each step stores its id before
    // searching, so after a break id still holds the one not found. For example, if
    // fragWifiContainer is absent, id equals R.id.fragWifiContainer when control reaches the error
    // message below.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. Only the first missing id
      // is ever reported, even when several are absent.
      id = R.id.fragDeviceContainer;
      // findChildViewById returns null instead of throwing when the id is not found under
      // rootView, which is what lets each check branch to the error path.
      FragmentContainerView fragDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragDeviceContainer == null) {
        break missingId;
      }

      id = R.id.fragWifiContainer;
      FragmentContainerView fragWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragWifiContainer == null) {
        break missingId;
      }

      id = R.id.imgCompare;
      CustomTextView imgCompare = ViewBindings.findChildViewById(rootView, id);
      if (imgCompare == null) {
        break missingId;
      }

      id = R.id.imgLocationInfo;
      CustomTextView imgLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationInfo == null) {
        break missingId;
      }

      // This id comes from the com.veldato.cctbmx R class, not the imported one. Each lookup must
      // use the R class that declares the id actually placed in this layout.
      id = com.veldato.cctbmx.R.id.imgMobileData;
      ImageView imgMobileData = ViewBindings.findChildViewById(rootView, id);
      if (imgMobileData == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.imgWifiData;
      ImageView imgWifiData = ViewBindings.findChildViewById(rootView, id);
      if (imgWifiData == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.includeChart;
      // Includes are found as plain Views and then bound with their own binding class. That nested
      // bind looks up the include's inner views and may throw its own missing-view error before
      // this method finishes.
      View includeChart = ViewBindings.findChildViewById(rootView, id);
      if (includeChart == null) {
        break missingId;
      }
      CircleChartBinding bindingForIncludeChart = CircleChartBinding.bind(includeChart);

      id = com.veldato.cctbmx.R.id.includeChartSections;
      View includeChartSections = ViewBindings.findChildViewById(rootView, id);
      if (includeChartSections == null) {
        break missingId;
      }
      CircleChartSectionsBinding bindingForIncludeChartSections = CircleChartSectionsBinding.bind(includeChartSections);

      id = com.veldato.cctbmx.R.id.includeDevice;
      View includeDevice = ViewBindings.findChildViewById(rootView, id);
      if (includeDevice == null) {
        break missingId;
      }
      QualitySignalDataFragmentBinding bindingForIncludeDevice = QualitySignalDataFragmentBinding.bind(includeDevice);

      id = R.id.includeLocationInfo;
      View includeLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeLocationInfo == null) {
        break missingId;
      }
      InfoLocationPermissionBinding bindingForIncludeLocationInfo = InfoLocationPermissionBinding.bind(includeLocationInfo);

      id = com.veldato.cctbmx.R.id.includeWifiChart;
      View includeWifiChart = ViewBindings.findChildViewById(rootView, id);
      if (includeWifiChart == null) {
        break missingId;
      }
      // Same binding type as includeChart but a new instance over the includeWifiChart subtree.
      CircleChartBinding bindingForIncludeWifiChart = CircleChartBinding.bind(includeWifiChart);

      id = R.id.layLocationPermissionInfo;
      LinearLayout layLocationPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layLocationPermissionInfo == null) {
        break missingId;
      }

      id = R.id.layTabs;
      ConstraintLayout layTabs = ViewBindings.findChildViewById(rootView, id);
      if (layTabs == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.txtCalendar;
      CustomTextView txtCalendar = ViewBindings.findChildViewById(rootView, id);
      if (txtCalendar == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.txtQuality;
      CustomTextView txtQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtQuality == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.txtTech;
      CustomTextView txtTech = ViewBindings.findChildViewById(rootView, id);
      if (txtTech == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.viewContainerLinear;
      LinearLayout viewContainerLinear = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerLinear == null) {
        break missingId;
      }

      id = R.id.viewStubcontainer;
      ConstraintLayout viewStubcontainer = ViewBindings.findChildViewById(rootView, id);
      if (viewStubcontainer == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means all twenty-one lookups
      // succeeded.
      id = R.id.warningAnimWifi;
      LottieAnimationView warningAnimWifi = ViewBindings.findChildViewById(rootView, id);
      if (warningAnimWifi == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups. A root that is not a ConstraintLayout
      // therefore surfaces as a ClassCastException rather than as the missing-view error.
      return new MainCoverageFragmentBinding((ConstraintLayout) rootView, fragDeviceContainer,
          fragWifiContainer, imgCompare, imgLocationInfo, imgMobileData, imgWifiData,
          bindingForIncludeChart, bindingForIncludeChartSections, bindingForIncludeDevice,
          bindingForIncludeLocationInfo, bindingForIncludeWifiChart, layLocationPermissionInfo,
          layTabs, linearLayout2, linearLayout9, txtCalendar, txtQuality, txtTech,
          viewContainerLinear, viewStubcontainer, warningAnimWifi);
    }
    // Reached only through a break. getResourceName turns the stored int id into its readable
    // resource name for the message, and throws Resources.NotFoundException if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the failure is reported as a NullPointerException carrying
    // the missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
