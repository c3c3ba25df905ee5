/*
 * Binds the special_permission_dialog layout: a LinearLayout root holding a start Button, a title
 * TextView, a CustomTextView explanation and a WebView. Callers get it through inflate, which
 * creates the tree from the resource, or through bind on an existing tree. Both paths run the same
 * ordered lookups. The binding keeps no state beyond these view references.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class SpecialPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSpecialPermissionStart;

  @NonNull
  public final TextView textViewSpecialPermissionTitle;

  @NonNull
  public final CustomTextView tvSpecialPermissionExplanation;

  /**
   * Held like any other view here; bind only checks that the id resolves to a WebView and does no
   * setup on it.
   */
  @NonNull
  public final WebView wvSpecialPermissionStart;

  private SpecialPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSpecialPermissionStart, @NonNull TextView textViewSpecialPermissionTitle,
      @NonNull CustomTextView tvSpecialPermissionExplanation,
      @NonNull WebView wvSpecialPermissionStart) {
    this.rootView = rootView;
    this.btSpecialPermissionStart = btSpecialPermissionStart;
    this.textViewSpecialPermissionTitle = textViewSpecialPermissionTitle;
    this.tvSpecialPermissionExplanation = tvSpecialPermissionExplanation;
    this.wvSpecialPermissionStart = wvSpecialPermissionStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root layout params that match the
    // parent type without adding it. The addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.special_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialPermissionDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // Four lookups run in declared order, and the first null leaves id set to that view's resource
    // id. For example, a missing title gives R.id.text_view_special_permission_title, after the
    // button lookup has already succeeded.
    missingId: {
      id = R.id.bt_special_permission_start;
      Button btSpecialPermissionStart = rootView.findViewById(id);
      if (btSpecialPermissionStart == null) {
        break missingId;
      }

      id = R.id.text_view_special_permission_title;
      TextView textViewSpecialPermissionTitle = rootView.findViewById(id);
      if (textViewSpecialPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_special_permission_explanation;
      CustomTextView tvSpecialPermissionExplanation = rootView.findViewById(id);
      if (tvSpecialPermissionExplanation == null) {
        break missingId;
      }

      id = R.id.wv_special_permission_start;
      WebView wvSpecialPermissionStart = rootView.findViewById(id);
      if (wvSpecialPermissionStart == null) {
        break missingId;
      }

      return new SpecialPermissionDialogBinding((LinearLayout) rootView, btSpecialPermissionStart,
          textViewSpecialPermissionTitle, tvSpecialPermissionExplanation, wvSpecialPermissionStart);
    }
    // The message carries the resource name rather than the raw integer id, so the failure names
    // the view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
