/*
 * Binds the big_widget_fourth_cell layout, giving final references to its aux text, image, main
 * text and percentage text and to the RelativeLayout that is the cell's root. Inflation goes
 * through bind, which can also be used on an existing tree. bind fetches the four children by id
 * and stops at the first one that is absent, throwing NullPointerException with that id's resource
 * name.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;

public final class BigWidgetFourthCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fourthAux;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final TextView fourthMain;

  @NonNull
  public final TextView fourthPercentage;

  private BigWidgetFourthCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fourthAux, @NonNull ImageView fourthImage,
      @NonNull RelativeLayout fourthLayout, @NonNull TextView fourthMain,
      @NonNull TextView fourthPercentage) {
    this.rootView = rootView;
    this.fourthAux = fourthAux;
    this.fourthImage = fourthImage;
    this.fourthLayout = fourthLayout;
    this.fourthMain = fourthMain;
    this.fourthPercentage = fourthPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigWidgetFourthCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigWidgetFourthCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params for the root; addView below does
    // any attaching, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.big_widget_fourth_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigWidgetFourthCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.fourth_aux;
      TextView fourthAux = rootView.findViewById(id);
      if (fourthAux == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by lookup, so fourthLayout and getRoot() are one
      // object. This is where a root that is not a RelativeLayout first fails, with
      // ClassCastException.
      RelativeLayout fourthLayout = (RelativeLayout) rootView;

      id = R.id.fourth_main;
      TextView fourthMain = rootView.findViewById(id);
      if (fourthMain == null) {
        break missingId;
      }

      id = R.id.fourth_percentage;
      TextView fourthPercentage = rootView.findViewById(id);
      if (fourthPercentage == null) {
        break missingId;
      }

      return new BigWidgetFourthCellBinding((RelativeLayout) rootView, fourthAux, fourthImage,
          fourthLayout, fourthMain, fourthPercentage);
    }
    // Reached only by a break, with id still holding the id whose lookup returned null;
    // getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
