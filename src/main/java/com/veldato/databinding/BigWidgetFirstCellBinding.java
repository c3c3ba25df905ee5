/*
 * Wraps the big_widget_first_cell layout, exposing its auxiliary text, image, main text and
 * percentage text plus the cell's own RelativeLayout. inflate builds the view tree detached from
 * any parent unless asked to add it, then hands it to bind. bind resolves the four children by id
 * and throws with the resource name of the first one not found.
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

public final class BigWidgetFirstCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstAux;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView firstMain;

  @NonNull
  public final TextView firstPercentage;

  private BigWidgetFirstCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstAux,
      @NonNull ImageView firstImage, @NonNull RelativeLayout firstLayout,
      @NonNull TextView firstMain, @NonNull TextView firstPercentage) {
    this.rootView = rootView;
    this.firstAux = firstAux;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstMain = firstMain;
    this.firstPercentage = firstPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigWidgetFirstCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root carries no layout
    // params generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigWidgetFirstCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_widget_first_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigWidgetFirstCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Lookups run in field order, so a layout missing both first_aux and first_main is reported as
    // missing first_aux.
    missingId: {
      id = R.id.first_aux;
      TextView firstAux = rootView.findViewById(id);
      if (firstAux == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      // firstLayout is the root itself rather than a child found by id, so it is the same object
      // getRoot() returns and is never reported missing. A root of another type fails here with
      // ClassCastException.
      RelativeLayout firstLayout = (RelativeLayout) rootView;

      id = R.id.first_main;
      TextView firstMain = rootView.findViewById(id);
      if (firstMain == null) {
        break missingId;
      }

      id = R.id.first_percentage;
      TextView firstPercentage = rootView.findViewById(id);
      if (firstPercentage == null) {
        break missingId;
      }

      return new BigWidgetFirstCellBinding((RelativeLayout) rootView, firstAux, firstImage,
          firstLayout, firstMain, firstPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
