/*
 * Holds typed references to the views of the app_consumption_list_fragment layout, so callers can
 * reach each view without searching by id. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up every required child by id in a fixed order and
 * gives them all to the private constructor. An instance is created only when every lookup
 * succeeds; otherwise bind stops at the first missing child and throws a NullPointerException that
 * names its id. getRoot returns the same root view that bind received.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class AppConsumptionListFragmentBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under its id, and none is null in a
   * built instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final LinearLayout cvDetails;

  @NonNull
  public final ImageView imgCompare;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvDetailList;

  @NonNull
  public final CustomTextView tvInfoData;

  @NonNull
  public final CustomTextView tvNoData;

  @NonNull
  public final CustomTextView txtByMobile;

  @NonNull
  public final CustomTextView txtConsuptionAppsTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given and
   * does no checks of its own, relying on bind having found every view.
   */
  private AppConsumptionListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout8, @NonNull LinearLayout cvDetails,
      @NonNull ImageView imgCompare, @NonNull ImageView imgLocation,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvDetailList, @NonNull CustomTextView tvInfoData,
      @NonNull CustomTextView tvNoData, @NonNull CustomTextView txtByMobile,
      @NonNull CustomTextView txtConsuptionAppsTitle, @NonNull View view, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout8 = constraintLayout8;
    this.cvDetails = cvDetails;
    this.imgCompare = imgCompare;
    this.imgLocation = imgLocation;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.rvDetailList = rvDetailList;
    this.tvInfoData = tvInfoData;
    this.tvNoData = tvNoData;
    this.txtByMobile = txtByMobile;
    this.txtConsuptionAppsTitle = txtConsuptionAppsTitle;
    this.view = view;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than looking it up again, so repeated calls give the same
    // object.
    return rootView;
  }

  @NonNull
  public static AppConsumptionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout parameters for the root from a parent,
    // and nothing is attached; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppConsumptionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, because with true
    // LayoutInflater would return the parent instead of the layout root that bind needs; the
    // parent still supplies the root's layout parameters, and attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.app_consumption_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child of rootView in declaration order, from constraintLayout to view6,
   * and fails on the first one whose lookup returns null.
   */
  @NonNull
  public static AppConsumptionListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, at any break, it names the view that was just looked
      // for.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      // Example: if constraintLayout and constraintLayout6 are found but constraintLayout8 is not,
      // id still holds R.id.constraintLayout8 at the break, so the exception names that view and
      // no later id is checked.
      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      // This id, like llLoading and rvDetailList below, comes from com.veldato.cctbmx.R rather
      // than com.veldato.coco.R. It must match the id used in the inflated layout, or the lookup
      // returns null.
      id = com.veldato.cctbmx.R.id.cvDetails;
      LinearLayout cvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.imgCompare;
      ImageView imgCompare = ViewBindings.findChildViewById(rootView, id);
      if (imgCompare == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The layout uses snake_case ids here and for tv_info_data and tv_no_data, while the fields
      // use camelCase names, so the field name alone does not give the id to change.
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.rvDetailList;
      RecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailList == null) {
        break missingId;
      }

      id = R.id.tv_info_data;
      CustomTextView tvInfoData = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      CustomTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.txtByMobile;
      CustomTextView txtByMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtByMobile == null) {
        break missingId;
      }

      id = R.id.txtConsuptionAppsTitle;
      CustomTextView txtConsuptionAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConsuptionAppsTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise, even after all lookups
      // succeeded.
      return new AppConsumptionListFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayout6, constraintLayout8, cvDetails, imgCompare, imgLocation, linearLayout,
          linearLayout3, llLoading, progressLoading, rvDetailList, tvInfoData, tvNoData, txtByMobile,
          txtConsuptionAppsTitle, view, view5, view6);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and the thrown exception is the only failure signal, since bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
