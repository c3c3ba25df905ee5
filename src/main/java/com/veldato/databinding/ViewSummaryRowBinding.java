/*
 * Binds a summary row layout whose LinearLayout root doubles as llRow and holds two CustomTextView
 * children. inflate loads R.layout.view_summary_row and calls bind. bind finds tv_row_consumption
 * and then tv_row_title by id, and throws NullPointerException naming the first one missing. A
 * binding it returns therefore has all four references non-null.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewSummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final CustomTextView tvRowConsumption;

  @NonNull
  public final CustomTextView tvRowTitle;

  private ViewSummaryRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRow,
      @NonNull CustomTextView tvRowConsumption, @NonNull CustomTextView tvRowTitle) {
    this.rootView = rootView;
    this.llRow = llRow;
    this.tvRowConsumption = tvRowConsumption;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent used only for layout params; addView below runs only when
    // attachToParent is true and then needs parent non-null.
    View root = inflater.inflate(R.layout.view_summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // llRow is the root itself, so a row layout whose root is not a LinearLayout throws
      // ClassCastException here before any lookup runs.
      LinearLayout llRow = (LinearLayout) rootView;

      // findViewById searches the root and all its descendants, so the text views may sit at any
      // depth in the row.
      id = R.id.tv_row_consumption;
      CustomTextView tvRowConsumption = rootView.findViewById(id);
      if (tvRowConsumption == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      CustomTextView tvRowTitle = rootView.findViewById(id);
      if (tvRowTitle == null) {
        break missingId;
      }

      return new ViewSummaryRowBinding((LinearLayout) rootView, llRow, tvRowConsumption,
          tvRowTitle);
    }
    // Reached only through a break, with id holding the view that was not found. Example: the
    // consumption text is found and the title is not, so R.id.tv_row_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
