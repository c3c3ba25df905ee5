/*
 * Binds the fragment_summary layout, whose root is a NestedScrollView, to eight child views: two
 * cards, two images, two linear layouts and two CustomTextView totals. inflate creates the tree
 * from the layout resource and hands it to bind; bind can also wrap a tree inflated elsewhere.
 * bind resolves the views in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. A caller therefore gets either a fully populated binding or none at all.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class FragmentSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cvDataSummary;

  @NonNull
  public final CardView cvVoiceSummary;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final CustomTextView tvSummaryTotalCalls;

  @NonNull
  public final CustomTextView tvSummaryTotalData;

  private FragmentSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cvDataSummary, @NonNull CardView cvVoiceSummary,
      @NonNull ImageView ivCall, @NonNull ImageView ivData, @NonNull LinearLayout llData,
      @NonNull LinearLayout llVoice, @NonNull CustomTextView tvSummaryTotalCalls,
      @NonNull CustomTextView tvSummaryTotalData) {
    this.rootView = rootView;
    this.cvDataSummary = cvDataSummary;
    this.cvVoiceSummary = cvVoiceSummary;
    this.ivCall = ivCall;
    this.ivData = ivData;
    this.llData = llData;
    this.llVoice = llVoice;
    this.tvSummaryTotalCalls = tvSummaryTotalCalls;
    this.tvSummaryTotalData = tvSummaryTotalData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view: with no parent, the root gets no layout params
    // generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; passing parent only lets it generate layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // Lookups run in field order, so when several views are absent, the earliest one is reported.
    // For example, with cv_data_summary present and both ll_data and ll_voice missing, the message
    // names ll_data.
    missingId: {
      id = R.id.cv_data_summary;
      CardView cvDataSummary = rootView.findViewById(id);
      if (cvDataSummary == null) {
        break missingId;
      }

      id = R.id.cv_voice_summary;
      CardView cvVoiceSummary = rootView.findViewById(id);
      if (cvVoiceSummary == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_data;
      ImageView ivData = rootView.findViewById(id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_calls;
      CustomTextView tvSummaryTotalCalls = rootView.findViewById(id);
      if (tvSummaryTotalCalls == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_data;
      CustomTextView tvSummaryTotalData = rootView.findViewById(id);
      if (tvSummaryTotalData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView, even when
      // every child was found.
      return new FragmentSummaryBinding((NestedScrollView) rootView, cvDataSummary, cvVoiceSummary,
          ivCall, ivData, llData, llVoice, tvSummaryTotalCalls, tvSummaryTotalData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
