/*
 * Binds the view_item_detail_call layout to typed fields. Both inflate overloads build the view
 * tree from that layout and pass it to bind. bind looks up six CustomTextViews by id and stores
 * them, with the root, in a new immutable instance. Callers may also call bind directly on a view
 * that already exists. The root LinearLayout is stored twice, behind getRoot and as the public
 * llContainer, so both return the same object. A missing child makes bind throw rather than return
 * a partly filled binding.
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

public final class ViewItemDetailCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always the same view as
   * getRoot().
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CustomTextView tvContactLetter;

  @NonNull
  public final CustomTextView tvDetailDate;

  @NonNull
  public final CustomTextView tvDetailDuration;

  @NonNull
  public final CustomTextView tvDetailName;

  @NonNull
  public final CustomTextView tvDetailPhone;

  @NonNull
  public final CustomTextView tvDetailTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewItemDetailCallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull CustomTextView tvContactLetter, @NonNull CustomTextView tvDetailDate,
      @NonNull CustomTextView tvDetailDuration, @NonNull CustomTextView tvDetailName,
      @NonNull CustomTextView tvDetailPhone, @NonNull CustomTextView tvDetailTime) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvContactLetter = tvContactLetter;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailDuration = tvDetailDuration;
    this.tvDetailName = tvDetailName;
    this.tvDetailPhone = tvDetailPhone;
    this.tvDetailTime = tvDetailTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is attached nowhere. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // fit the parent's type without adding it yet. The add, when asked for, follows explicitly
    // before bind runs.
    View root = inflater.inflate(R.layout.view_item_detail_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Requires rootView to be a LinearLayout. Any other type throws ClassCastException here,
      // before any id is checked, so no missing-id message is produced in that case.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_contact_letter;
      // findViewById searches rootView and its descendants. The checks run in this fixed order, so
      // only the first absent id in the sequence is reported.
      CustomTextView tvContactLetter = rootView.findViewById(id);
      if (tvContactLetter == null) {
        break missingId;
      }

      id = R.id.tv_detail_date;
      CustomTextView tvDetailDate = rootView.findViewById(id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_detail_duration;
      CustomTextView tvDetailDuration = rootView.findViewById(id);
      if (tvDetailDuration == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      CustomTextView tvDetailName = rootView.findViewById(id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_phone;
      CustomTextView tvDetailPhone = rootView.findViewById(id);
      if (tvDetailPhone == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      CustomTextView tvDetailTime = rootView.findViewById(id);
      if (tvDetailTime == null) {
        break missingId;
      }

      return new ViewItemDetailCallBinding((LinearLayout) rootView, llContainer, tvContactLetter,
          tvDetailDate, tvDetailDuration, tvDetailName, tvDetailPhone, tvDetailTime);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
