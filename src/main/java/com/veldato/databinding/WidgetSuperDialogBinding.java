/*
 * Binds a settings dialog layout under a ScrollView root that holds two buttons, four spinners and
 * a switch. inflate loads R.layout.widget_super_dialog, and bind looks up all seven children by
 * id. bind stops with a NullPointerException naming the first one missing. The root is cast to
 * ScrollView only when the binding is constructed.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;

public final class WidgetSuperDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btCancelWidget;

  @NonNull
  public final Button btOkWidget;

  /**
   * The spinner fields are declared and looked up alphabetically (four, one, three, two), not in
   * numeric order.
   */
  @NonNull
  public final Spinner spFour;

  @NonNull
  public final Spinner spOne;

  @NonNull
  public final Spinner spThree;

  @NonNull
  public final Spinner spTwo;

  @NonNull
  public final Switch swTransparent;

  private WidgetSuperDialogBinding(@NonNull ScrollView rootView, @NonNull Button btCancelWidget,
      @NonNull Button btOkWidget, @NonNull Spinner spFour, @NonNull Spinner spOne,
      @NonNull Spinner spThree, @NonNull Spinner spTwo, @NonNull Switch swTransparent) {
    this.rootView = rootView;
    this.btCancelWidget = btCancelWidget;
    this.btOkWidget = btOkWidget;
    this.spFour = spFour;
    this.spOne = spOne;
    this.spThree = spThree;
    this.spTwo = spTwo;
    this.swTransparent = swTransparent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSuperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSuperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent supplying layout params only; addView below runs just when
    // attachToParent is true and needs parent non-null.
    View root = inflater.inflate(R.layout.widget_super_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSuperDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Lookups run cancel, ok, the four spinners, then the switch. Example: if sp_two and
    // sw_transparent are both absent, only sp_two is reported.
    missingId: {
      id = R.id.bt_cancel_widget;
      Button btCancelWidget = rootView.findViewById(id);
      if (btCancelWidget == null) {
        break missingId;
      }

      id = R.id.bt_ok_widget;
      Button btOkWidget = rootView.findViewById(id);
      if (btOkWidget == null) {
        break missingId;
      }

      id = R.id.sp_four;
      Spinner spFour = rootView.findViewById(id);
      if (spFour == null) {
        break missingId;
      }

      id = R.id.sp_one;
      Spinner spOne = rootView.findViewById(id);
      if (spOne == null) {
        break missingId;
      }

      id = R.id.sp_three;
      Spinner spThree = rootView.findViewById(id);
      if (spThree == null) {
        break missingId;
      }

      id = R.id.sp_two;
      Spinner spTwo = rootView.findViewById(id);
      if (spTwo == null) {
        break missingId;
      }

      id = R.id.sw_transparent;
      // The view with this id must be an android.widget.Switch or a subclass; any other type makes
      // the assignment from the generic findViewById throw ClassCastException.
      Switch swTransparent = rootView.findViewById(id);
      if (swTransparent == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. A root that is not a ScrollView
      // throws ClassCastException here.
      return new WidgetSuperDialogBinding((ScrollView) rootView, btCancelWidget, btOkWidget, spFour,
          spOne, spThree, spTwo, swTransparent);
    }
    // id still holds the id of the failed lookup, and getResourceName expands it to its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
