/*
 * Wraps the row_nav_drawer layout. inflate builds the view tree and hands it to bind, which finds
 * the one required title view and pairs it with the LinearLayout root. Callers then read
 * navigationTitle directly and use getRoot to place the row.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class RowNavDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView navigationTitle;

  private RowNavDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView navigationTitle) {
    this.rootView = rootView;
    this.navigationTitle = navigationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNavDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from com.veldato.cctbmx.R, not the imported R. The layout's view must carry
      // this id or bind throws.
      id = com.veldato.cctbmx.R.id.navigation_title;
      CustomTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RowNavDrawerBinding((LinearLayout) rootView, navigationTitle);
    }
    // Reached only by a break, with id still holding the lookup that failed. The resource name
    // turns the number into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
