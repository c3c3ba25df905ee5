/*
 * Holds typed references to the views of the widget_fragment layout, so callers can reach them
 * without their own id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each of the nine required child views by id. It then either builds the
 * binding from all of them or throws, naming the first id it could not find.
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

import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class WidgetFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; bind casts it to ConstraintLayout, so any
   * layout root of another type fails with a ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout instructions;

  @NonNull
  public final CustomTextView instructionsDescription;

  @NonNull
  public final CustomTextView instructionsTitle;

  @NonNull
  public final ConstraintLayout introduction;

  @NonNull
  public final CustomTextView introductionDescription;

  @NonNull
  public final CustomTextView introductionTitle;

  @NonNull
  public final LinearLayout lightMode;

  @NonNull
  public final ConstraintLayout severalModels;

  @NonNull
  public final CustomTextView severalModelsTitle;

  private WidgetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout instructions, @NonNull CustomTextView instructionsDescription,
      @NonNull CustomTextView instructionsTitle, @NonNull ConstraintLayout introduction,
      @NonNull CustomTextView introductionDescription, @NonNull CustomTextView introductionTitle,
      @NonNull LinearLayout lightMode, @NonNull ConstraintLayout severalModels,
      @NonNull CustomTextView severalModelsTitle) {
    this.rootView = rootView;
    this.instructions = instructions;
    this.instructionsDescription = instructionsDescription;
    this.instructionsTitle = instructionsTitle;
    this.introduction = introduction;
    this.introductionDescription = introductionDescription;
    this.introductionTitle = introductionTitle;
    this.lightMode = lightMode;
    this.severalModels = severalModels;
    this.severalModelsTitle = severalModelsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container; callers that need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added by hand afterwards, so bind
    // receives the layout root itself in both cases; with attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.widget_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and each miss breaks out with id still holding the failing
    // id. If both introduction and light_mode were absent, only introduction would be reported.
    missingId: {
      id = R.id.instructions;
      ConstraintLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_description;
      CustomTextView instructionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDescription == null) {
        break missingId;
      }

      id = R.id.instructions_title;
      CustomTextView instructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = R.id.introduction;
      ConstraintLayout introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.introduction_description;
      CustomTextView introductionDescription = ViewBindings.findChildViewById(rootView, id);
      if (introductionDescription == null) {
        break missingId;
      }

      id = R.id.introduction_title;
      CustomTextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (introductionTitle == null) {
        break missingId;
      }

      id = R.id.light_mode;
      LinearLayout lightMode = ViewBindings.findChildViewById(rootView, id);
      if (lightMode == null) {
        break missingId;
      }

      id = R.id.several_models;
      ConstraintLayout severalModels = ViewBindings.findChildViewById(rootView, id);
      if (severalModels == null) {
        break missingId;
      }

      id = R.id.several_models_title;
      CustomTextView severalModelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (severalModelsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view, so every public field is non-null as
      // annotated.
      return new WidgetFragmentBinding((ConstraintLayout) rootView, instructions,
          instructionsDescription, instructionsTitle, introduction, introductionDescription,
          introductionTitle, lightMode, severalModels, severalModelsTitle);
    }
    // getResourceName gives the full "package:id/entry" form, which makes the exception message
    // identify the layout id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
