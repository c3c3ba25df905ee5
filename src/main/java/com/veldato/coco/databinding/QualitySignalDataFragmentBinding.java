/*
 * Binds the views of the quality_signal_data_fragment layout to typed, final fields, so a screen
 * can set its signal bars, labels, technology spinner, animation and permission alert directly.
 * inflate builds the view tree from that layout, attaches it to a parent if asked, and passes the
 * root to bind. bind looks up thirty-eight child views by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id. Otherwise it casts
 * the root to ConstraintLayout and hands everything to the private constructor. Six of the ids
 * come from a second R class, as noted inline.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.veldato.coco.R;
import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.coco.views.customViews.CustomTextView;

public final class QualitySignalDataFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. Every public field is looked up among the root's
   * descendants, so none of them refers to the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFont btnActivate;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * A Guideline is a ConstraintLayout helper that only positions other views and draws nothing. It
   * is bound like any other view, and its lookup is just as required.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ConstraintLayout layConsBarsContainer;

  @NonNull
  public final ConstraintLayout laySections;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ConstraintLayout permissionNeededAlert;

  /**
   * progressBar2G to progressBar5G are bars from the imported roundcornerprogressbar library,
   * paired with the labels txt2G to txt5G. bind requires all four to be present.
   */
  @NonNull
  public final TextRoundCornerProgressBar progressBar2G;

  @NonNull
  public final TextRoundCornerProgressBar progressBar3G;

  @NonNull
  public final TextRoundCornerProgressBar progressBar4G;

  @NonNull
  public final TextRoundCornerProgressBar progressBar5G;

  /**
   * A plain Spinner. No adapter or selection is set here, so whatever fills it must be supplied by
   * the caller.
   */
  @NonNull
  public final Spinner techSpinner;

  @NonNull
  public final CustomTextView txt2G;

  @NonNull
  public final CustomTextView txt3G;

  @NonNull
  public final CustomTextView txt4G;

  @NonNull
  public final CustomTextView txt5G;

  @NonNull
  public final CustomTextView txtByTech;

  @NonNull
  public final CustomTextView txtExcellent;

  @NonNull
  public final CustomTextView txtGood;

  @NonNull
  public final CustomTextView txtLow;

  @NonNull
  public final CustomTextView txtMedium;

  @NonNull
  public final CustomTextView txtPermissionNeededBlurred;

  @NonNull
  public final CustomTextView txtPermissionType;

  @NonNull
  public final CustomTextView txtQualitysignal;

  /**
   * view2, view9 and view10 to view13 are typed only as View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view2;

  @NonNull
  public final View view9;

  /**
   * Holds the Lottie view; the binding keeps the reference only and does nothing to start or stop
   * its animation.
   */
  @NonNull
  public final LottieAnimationView warningAnimMin;

  /**
   * Private; bind is its only caller and passes thirty-nine references, root first, in the order
   * the fields are declared. Adding or removing a view means changing the field, this signature,
   * its lookup in bind and the final constructor call together.
   */
  private QualitySignalDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonFont btnActivate, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout6,
      @NonNull Guideline guideline5, @NonNull ImageView imgLocation,
      @NonNull ConstraintLayout layConsBarsContainer, @NonNull ConstraintLayout laySections,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull ConstraintLayout permissionNeededAlert,
      @NonNull TextRoundCornerProgressBar progressBar2G,
      @NonNull TextRoundCornerProgressBar progressBar3G,
      @NonNull TextRoundCornerProgressBar progressBar4G,
      @NonNull TextRoundCornerProgressBar progressBar5G, @NonNull Spinner techSpinner,
      @NonNull CustomTextView txt2G, @NonNull CustomTextView txt3G, @NonNull CustomTextView txt4G,
      @NonNull CustomTextView txt5G, @NonNull CustomTextView txtByTech,
      @NonNull CustomTextView txtExcellent, @NonNull CustomTextView txtGood,
      @NonNull CustomTextView txtLow, @NonNull CustomTextView txtMedium,
      @NonNull CustomTextView txtPermissionNeededBlurred,
      @NonNull CustomTextView txtPermissionType, @NonNull CustomTextView txtQualitysignal,
      @NonNull View view10, @NonNull View view11, @NonNull View view12, @NonNull View view13,
      @NonNull View view2, @NonNull View view9, @NonNull LottieAnimationView warningAnimMin) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.constraintLayout = constraintLayout;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout6 = constraintLayout6;
    this.guideline5 = guideline5;
    this.imgLocation = imgLocation;
    this.layConsBarsContainer = layConsBarsContainer;
    this.laySections = laySections;
    this.linearLayout = linearLayout;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.permissionNeededAlert = permissionNeededAlert;
    this.progressBar2G = progressBar2G;
    this.progressBar3G = progressBar3G;
    this.progressBar4G = progressBar4G;
    this.progressBar5G = progressBar5G;
    this.techSpinner = techSpinner;
    this.txt2G = txt2G;
    this.txt3G = txt3G;
    this.txt4G = txt4G;
    this.txt5G = txt5G;
    this.txtByTech = txtByTech;
    this.txtExcellent = txtExcellent;
    this.txtGood = txtGood;
    this.txtLow = txtLow;
    this.txtMedium = txtMedium;
    this.txtPermissionNeededBlurred = txtPermissionNeededBlurred;
    this.txtPermissionType = txtPermissionType;
    this.txtQualitysignal = txtQualitysignal;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view2 = view2;
    this.view9 = view9;
    this.warningAnimMin = warningAnimMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualitySignalDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given a container's layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualitySignalDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; attachment is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.quality_signal_data_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualitySignalDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // Later steps are not run, which means only the first missing view is ever reported.
    missingId: {
      // This id comes from com.veldato.cctbmx.R, not the imported com.veldato.coco.R. The lookup
      // succeeds only if the layout's view carries the value of that class's constant.
      id = com.veldato.cctbmx.R.id.btnActivate;
      ButtonFont btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      // This is a child found by id and is a different view from the root ConstraintLayout, even
      // though both have the same type.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.layConsBarsContainer;
      ConstraintLayout layConsBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layConsBarsContainer == null) {
        break missingId;
      }

      id = R.id.laySections;
      ConstraintLayout laySections = ViewBindings.findChildViewById(rootView, id);
      if (laySections == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // The permission alert and its two text views are required like every other view, so the
      // layout must always contain them even when they are hidden.
      id = R.id.permissionNeededAlert;
      ConstraintLayout permissionNeededAlert = ViewBindings.findChildViewById(rootView, id);
      if (permissionNeededAlert == null) {
        break missingId;
      }

      // The four progress-bar ids, like btnActivate and txtQualitysignal, are read from
      // com.veldato.cctbmx.R. Each must match the id actually set in the layout, or bind throws
      // for it.
      id = com.veldato.cctbmx.R.id.progressBar2G;
      TextRoundCornerProgressBar progressBar2G = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2G == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.progressBar3G;
      TextRoundCornerProgressBar progressBar3G = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3G == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.progressBar4G;
      TextRoundCornerProgressBar progressBar4G = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4G == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.progressBar5G;
      TextRoundCornerProgressBar progressBar5G = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5G == null) {
        break missingId;
      }

      // Typed lookups such as this Spinner, the ConstraintLayouts and the CustomTextViews fail
      // with ClassCastException at the assignment if the view carrying the id has another class,
      // rather than with the missing-id error.
      id = R.id.techSpinner;
      Spinner techSpinner = ViewBindings.findChildViewById(rootView, id);
      if (techSpinner == null) {
        break missingId;
      }

      id = R.id.txt2G;
      CustomTextView txt2G = ViewBindings.findChildViewById(rootView, id);
      if (txt2G == null) {
        break missingId;
      }

      id = R.id.txt3G;
      CustomTextView txt3G = ViewBindings.findChildViewById(rootView, id);
      if (txt3G == null) {
        break missingId;
      }

      id = R.id.txt4G;
      CustomTextView txt4G = ViewBindings.findChildViewById(rootView, id);
      if (txt4G == null) {
        break missingId;
      }

      id = R.id.txt5G;
      CustomTextView txt5G = ViewBindings.findChildViewById(rootView, id);
      if (txt5G == null) {
        break missingId;
      }

      id = R.id.txtByTech;
      CustomTextView txtByTech = ViewBindings.findChildViewById(rootView, id);
      if (txtByTech == null) {
        break missingId;
      }

      id = R.id.txtExcellent;
      CustomTextView txtExcellent = ViewBindings.findChildViewById(rootView, id);
      if (txtExcellent == null) {
        break missingId;
      }

      id = R.id.txtGood;
      CustomTextView txtGood = ViewBindings.findChildViewById(rootView, id);
      if (txtGood == null) {
        break missingId;
      }

      id = R.id.txtLow;
      CustomTextView txtLow = ViewBindings.findChildViewById(rootView, id);
      if (txtLow == null) {
        break missingId;
      }

      id = R.id.txtMedium;
      CustomTextView txtMedium = ViewBindings.findChildViewById(rootView, id);
      if (txtMedium == null) {
        break missingId;
      }

      id = R.id.txtPermissionNeededBlurred;
      CustomTextView txtPermissionNeededBlurred = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionNeededBlurred == null) {
        break missingId;
      }

      id = R.id.txtPermissionType;
      CustomTextView txtPermissionType = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionType == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.txtQualitysignal;
      CustomTextView txtQualitysignal = ViewBindings.findChildViewById(rootView, id);
      if (txtQualitysignal == null) {
        break missingId;
      }

      // Because these targets are typed as View, any class carrying the id satisfies the lookup;
      // only absence makes bind fail.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor below means all thirty-eight views were found
      // under rootView.
      id = R.id.warningAnimMin;
      LottieAnimationView warningAnimMin = ViewBindings.findChildViewById(rootView, id);
      if (warningAnimMin == null) {
        break missingId;
      }

      // This is the only cast of the root in this method. A layout whose root is some other
      // ViewGroup passes every lookup and then fails here with ClassCastException.
      return new QualitySignalDataFragmentBinding((ConstraintLayout) rootView, btnActivate,
          constraintLayout, constraintLayout10, constraintLayout6, guideline5, imgLocation,
          layConsBarsContainer, laySections, linearLayout, linearLayout5, linearLayout6,
          linearLayout7, linearLayout8, permissionNeededAlert, progressBar2G, progressBar3G,
          progressBar4G, progressBar5G, techSpinner, txt2G, txt3G, txt4G, txt5G, txtByTech,
          txtExcellent, txtGood, txtLow, txtMedium, txtPermissionNeededBlurred, txtPermissionType,
          txtQualitysignal, view10, view11, view12, view13, view2, view9, warningAnimMin);
    }
    // id still holds the last value assigned before the break. For example, if txtLow is absent,
    // every lookup from btnActivate through txtGood has succeeded, and the message names txtLow's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException carrying the resource name, so a caller that wants to recover
    // must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
