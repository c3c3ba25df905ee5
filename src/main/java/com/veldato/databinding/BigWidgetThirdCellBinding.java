/*
 * Binds big_widget_third_cell, whose RelativeLayout root is exposed both through getRoot and as
 * thirdLayout, alongside its aux text, image, main text and percentage text. inflate creates the
 * tree, optionally adds it to a parent, and calls bind. bind checks that each child id is present
 * and builds the object only once all four are found.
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

public final class BigWidgetThirdCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView thirdAux;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TextView thirdMain;

  @NonNull
  public final TextView thirdPercentage;

  private BigWidgetThirdCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView thirdAux, @NonNull ImageView thirdImage,
      @NonNull RelativeLayout thirdLayout, @NonNull TextView thirdMain,
      @NonNull TextView thirdPercentage) {
    this.rootView = rootView;
    this.thirdAux = thirdAux;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.thirdMain = thirdMain;
    this.thirdPercentage = thirdPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigWidgetThirdCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigWidgetThirdCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; with a non-null parent, the inflater still
    // supplies layout params for the root before the optional addView below.
    View root = inflater.inflate(R.layout.big_widget_third_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigWidgetThirdCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The ids are checked in the order aux, image, main, percentage; the first null result breaks
    // out, so later ids are never looked up.
    missingId: {
      id = R.id.third_aux;
      TextView thirdAux = rootView.findViewById(id);
      if (thirdAux == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      RelativeLayout thirdLayout = (RelativeLayout) rootView;

      id = R.id.third_main;
      TextView thirdMain = rootView.findViewById(id);
      if (thirdMain == null) {
        break missingId;
      }

      id = R.id.third_percentage;
      TextView thirdPercentage = rootView.findViewById(id);
      if (thirdPercentage == null) {
        break missingId;
      }

      // Every view has been found by this point, which is what keeps the @NonNull fields from ever
      // holding null.
      return new BigWidgetThirdCellBinding((RelativeLayout) rootView, thirdAux, thirdImage,
          thirdLayout, thirdMain, thirdPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
