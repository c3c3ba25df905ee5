/*
 * Wraps the fragment_screen_slide_page layout so callers reach its image and two text views
 * through final fields instead of repeated findViewById calls. Both inflate overloads end in bind,
 * which checks every view and builds the instance through the private constructor. The layout root
 * must be a LinearLayout, because bind casts it.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;

public final class FragmentScreenSlidePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPage;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so within this class instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private FragmentScreenSlidePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPage,
      @NonNull TextView tvExplanation, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.imgPage = imgPage;
    this.tvExplanation = tvExplanation;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the next step, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_screen_slide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    missingId: {
      id = R.id.img_page;
      ImageView imgPage = rootView.findViewById(id);
      if (imgPage == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView tvExplanation = rootView.findViewById(id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentScreenSlidePageBinding((LinearLayout) rootView, imgPage, tvExplanation,
          tvHeader);
    }
    // Example: if img_page is found but tv_explanation is not, id still holds R.id.tv_explanation
    // here, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
