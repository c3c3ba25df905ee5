/*
 * Binds the signal_wifidata_fragment layout, a ConstraintLayout root, to typed fields: three
 * ConstraintLayouts, five LinearLayouts, a TextRoundCornerProgressBar, seven CustomTextView labels
 * and seven plain View children. inflate builds the tree and passes it to bind, which resolves all
 * 23 children one by one and fails on the first one that is absent. Only after every lookup
 * succeeds does the private constructor store them. The object then holds final references to the
 * very views on screen, so changing a field's text or progress changes the visible layout.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class SignalWifidataFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. It is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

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
  public final TextRoundCornerProgressBar progressBarWifi;

  @NonNull
  public final CustomTextView txt4G;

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
  public final CustomTextView txtQualitysignal;

  /**
   * Plain View references with no subtype. bind only checks that each one exists, so any widget
   * class declared under these ids satisfies them.
   */
  @NonNull
  public final View view;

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
   * Private, so instances come only from bind after every lookup has succeeded. The arguments
   * arrive in the same order bind resolved them.
   */
  private SignalWifidataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout layConsBarsContainer,
      @NonNull ConstraintLayout laySections, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull TextRoundCornerProgressBar progressBarWifi, @NonNull CustomTextView txt4G,
      @NonNull CustomTextView txtByTech, @NonNull CustomTextView txtExcellent,
      @NonNull CustomTextView txtGood, @NonNull CustomTextView txtLow,
      @NonNull CustomTextView txtMedium, @NonNull CustomTextView txtQualitysignal,
      @NonNull View view, @NonNull View view10, @NonNull View view11, @NonNull View view12,
      @NonNull View view13, @NonNull View view2, @NonNull View view9) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.layConsBarsContainer = layConsBarsContainer;
    this.laySections = laySections;
    this.linearLayout = linearLayout;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.progressBarWifi = progressBarWifi;
    this.txt4G = txt4G;
    this.txtByTech = txtByTech;
    this.txtExcellent = txtExcellent;
    this.txtGood = txtGood;
    this.txtLow = txtLow;
    this.txtMedium = txtMedium;
    this.txtQualitysignal = txtQualitysignal;
    this.view = view;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view2 = view2;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalWifidataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalWifidataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type, but attaching happens only through the explicit
    // addView. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.signal_wifidata_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalWifidataFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a break leaves the labeled block, the
    // error path below therefore names exactly the view that was absent.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view. If both constraintLayout
      // and view9 are missing, only constraintLayout is reported.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.progressBarWifi;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of a different class under this id throws ClassCastException instead of
      // taking the break path.
      TextRoundCornerProgressBar progressBarWifi = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWifi == null) {
        break missingId;
      }

      id = R.id.txt4G;
      CustomTextView txt4G = ViewBindings.findChildViewById(rootView, id);
      if (txt4G == null) {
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

      // This id is taken from com.veldato.cctbmx.R rather than the imported R. The view in the
      // layout must carry exactly this id.
      id = com.veldato.cctbmx.R.id.txtQualitysignal;
      CustomTextView txtQualitysignal = ViewBindings.findChildViewById(rootView, id);
      if (txtQualitysignal == null) {
        break missingId;
      }

      id = R.id.view;
      // For the View-typed children only presence is tested; no cast beyond View can fail here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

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

      // The root is cast, not looked up, because findChildViewById searches only the root's
      // descendants. A root that is not a ConstraintLayout throws ClassCastException here.
      return new SignalWifidataFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          layConsBarsContainer, laySections, linearLayout, linearLayout5, linearLayout6,
          linearLayout7, linearLayout8, progressBarWifi, txt4G, txtByTech, txtExcellent, txtGood,
          txtLow, txtMedium, txtQualitysignal, view, view10, view11, view12, view13, view2, view9);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message. This path always ends in an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
