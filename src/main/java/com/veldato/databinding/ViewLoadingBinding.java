/*
 * Holds typed references to a loading layout whose root is a LinearLayout containing a ProgressBar
 * and a CustomTextView. inflate builds the view tree from R.layout.view_loading and hands it to
 * bind. bind looks each child up by id and throws if one is absent, so a binding it returns has
 * every field non-null. Callers read the public fields and getRoot, and nothing is reassigned
 * after construction.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final CustomTextView tvInfoData;

  private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressLoading, @NonNull CustomTextView tvInfoData) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.tvInfoData = tvInfoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each lookup that returns null breaks out of this block, which skips the constructor and
    // reaches the throw below with id still naming that view.
    missingId: {
      LinearLayout llLoading = (LinearLayout) rootView;

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_info_data;
      CustomTextView tvInfoData = rootView.findViewById(id);
      if (tvInfoData == null) {
        break missingId;
      }

      return new ViewLoadingBinding((LinearLayout) rootView, llLoading, progressLoading,
          tvInfoData);
    }
    // Example: progress_loading is found and tv_info_data is not, so id equals R.id.tv_info_data
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
