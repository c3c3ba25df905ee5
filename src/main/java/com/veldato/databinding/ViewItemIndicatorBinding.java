/*
 * Binds the view_item_indicator layout to typed fields. The inflate overloads build the tree from
 * that layout and pass it to bind, or bind can be called on an existing view. bind finds ten
 * children by id, including a CardView container, a ProgressBar and five CustomTextViews, and
 * stores them in a new immutable instance. Here the container is a child found by id, not the
 * root, so cvContainer and getRoot() are different views. bind either returns a fully populated
 * binding or throws NullPointerException naming the first id in lookup order that is absent.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewItemIndicatorBinding implements ViewBinding {
  /**
   * The LinearLayout root, distinct from cvContainer. The root is cast only when the instance is
   * built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root. Because the root must be a LinearLayout, which is not a CardView,
   * a successful bind never stores the root here.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivIndicatorIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llPlanInfo;

  @NonNull
  public final ProgressBar pbPlan;

  @NonNull
  public final CustomTextView tvConsumption;

  @NonNull
  public final CustomTextView tvExtraCounter;

  @NonNull
  public final CustomTextView tvIndicatorTitle;

  @NonNull
  public final CustomTextView tvPlanLimit;

  @NonNull
  public final CustomTextView tvPlanPercentage;

  /**
   * Private: only bind creates instances, after all ten lookups return non-null.
   */
  private ViewItemIndicatorBinding(@NonNull LinearLayout rootView, @NonNull CardView cvContainer,
      @NonNull ImageView ivIndicatorIcon, @NonNull ImageView ivMore,
      @NonNull LinearLayout llPlanInfo, @NonNull ProgressBar pbPlan,
      @NonNull CustomTextView tvConsumption, @NonNull CustomTextView tvExtraCounter,
      @NonNull CustomTextView tvIndicatorTitle, @NonNull CustomTextView tvPlanLimit,
      @NonNull CustomTextView tvPlanPercentage) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivIndicatorIcon = ivIndicatorIcon;
    this.ivMore = ivMore;
    this.llPlanInfo = llPlanInfo;
    this.pbPlan = pbPlan;
    this.tvConsumption = tvConsumption;
    this.tvExtraCounter = tvExtraCounter;
    this.tvIndicatorTitle = tvIndicatorTitle;
    this.tvPlanLimit = tvPlanLimit;
    this.tvPlanPercentage = tvPlanPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is unattached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent only shapes the root's layout params, and attaching is
    // left to the explicit addView.
    View root = inflater.inflate(R.layout.view_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // cv_container is checked first and tv_plan_percentage last. When several are absent, this
      // order decides which one the message names.
      id = R.id.cv_container;
      CardView cvContainer = rootView.findViewById(id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_indicator_icon;
      ImageView ivIndicatorIcon = rootView.findViewById(id);
      if (ivIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_plan_info;
      LinearLayout llPlanInfo = rootView.findViewById(id);
      if (llPlanInfo == null) {
        break missingId;
      }

      id = R.id.pb_plan;
      ProgressBar pbPlan = rootView.findViewById(id);
      if (pbPlan == null) {
        break missingId;
      }

      id = R.id.tv_consumption;
      CustomTextView tvConsumption = rootView.findViewById(id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tv_extra_counter;
      CustomTextView tvExtraCounter = rootView.findViewById(id);
      if (tvExtraCounter == null) {
        break missingId;
      }

      id = R.id.tv_indicator_title;
      CustomTextView tvIndicatorTitle = rootView.findViewById(id);
      if (tvIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_limit;
      CustomTextView tvPlanLimit = rootView.findViewById(id);
      if (tvPlanLimit == null) {
        break missingId;
      }

      id = R.id.tv_plan_percentage;
      CustomTextView tvPlanPercentage = rootView.findViewById(id);
      if (tvPlanPercentage == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten lookups. A non-LinearLayout root with every
      // id present throws ClassCastException at this point, not earlier.
      return new ViewItemIndicatorBinding((LinearLayout) rootView, cvContainer, ivIndicatorIcon,
          ivMore, llPlanInfo, pbPlan, tvConsumption, tvExtraCounter, tvIndicatorTitle, tvPlanLimit,
          tvPlanPercentage);
    }
    // id holds the first lookup that failed. The message then reads like "Missing required view
    // with ID: com.veldato:id/pb_plan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
