/*
 * Turns the big_widget_second_cell layout into an object with direct, non-null fields for its aux,
 * image, main and percentage views, and for the RelativeLayout root that also serves as
 * secondLayout. Callers inflate it, detached or attached, through inflate, or pass an inflated
 * tree to bind. bind resolves the children in declaration order and throws on the first missing
 * one, so a returned binding always holds every view.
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

public final class BigWidgetSecondCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView secondAux;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView secondMain;

  @NonNull
  public final TextView secondPercentage;

  private BigWidgetSecondCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView secondAux, @NonNull ImageView secondImage,
      @NonNull RelativeLayout secondLayout, @NonNull TextView secondMain,
      @NonNull TextView secondPercentage) {
    this.rootView = rootView;
    this.secondAux = secondAux;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondMain = secondMain;
    this.secondPercentage = secondPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigWidgetSecondCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigWidgetSecondCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_widget_second_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigWidgetSecondCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // In this labelled block, any failed lookup jumps past the return to the error code. id is
    // assigned before each lookup, so the message matches the failing view.
    missingId: {
      id = R.id.second_aux;
      TextView secondAux = rootView.findViewById(id);
      if (secondAux == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      // No lookup here: the cell's layout reference is the root, cast to RelativeLayout, so it is
      // the same instance as getRoot() and cannot trigger the missing-view error.
      RelativeLayout secondLayout = (RelativeLayout) rootView;

      id = R.id.second_main;
      TextView secondMain = rootView.findViewById(id);
      if (secondMain == null) {
        break missingId;
      }

      id = R.id.second_percentage;
      TextView secondPercentage = rootView.findViewById(id);
      if (secondPercentage == null) {
        break missingId;
      }

      return new BigWidgetSecondCellBinding((RelativeLayout) rootView, secondAux, secondImage,
          secondLayout, secondMain, secondPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
