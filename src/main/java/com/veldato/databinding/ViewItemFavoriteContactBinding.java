/*
 * Binds the view_item_favorite_contact layout, whose root is a CardView, to typed fields. inflate
 * creates the tree, adds it to the parent on request, and hands it to bind. bind finds three
 * ImageViews, a LinearLayout and four text views by id and stores them in a new immutable
 * instance. cvContainer is the root itself, so it matches getRoot(). Unlike the other text fields,
 * tvContactLetter is a CustomTextViewLight. bind throws NullPointerException naming the first
 * absent id instead of returning partial results.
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
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;
import com.veldato.views.customviews.CustomTextViewLight;

public final class ViewItemFavoriteContactBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Taken from the root cast, not from an id, so it is always the same object as getRoot().
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivContactPhoto;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llCustomConfigurations;

  /**
   * The layout's tv_contact_letter must be a CustomTextViewLight. findViewById's result is cast on
   * assignment, so a view of another class throws ClassCastException in bind.
   */
  @NonNull
  public final CustomTextViewLight tvContactLetter;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNotification;

  @NonNull
  public final CustomTextView tvPhone;

  /**
   * Private so every instance passes through bind's null checks.
   */
  private ViewItemFavoriteContactBinding(@NonNull CardView rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivContactPhoto, @NonNull ImageView ivMore,
      @NonNull ImageView ivNotification, @NonNull LinearLayout llCustomConfigurations,
      @NonNull CustomTextViewLight tvContactLetter, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvNotification, @NonNull CustomTextView tvPhone) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivContactPhoto = ivContactPhoto;
    this.ivMore = ivMore;
    this.ivNotification = ivNotification;
    this.llCustomConfigurations = llCustomConfigurations;
    this.tvContactLetter = tvContactLetter;
    this.tvName = tvName;
    this.tvNotification = tvNotification;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFavoriteContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFavoriteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. The explicit addView below performs the attach, so
    // bind sees the CardView root.
    View root = inflater.inflate(R.layout.view_item_favorite_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFavoriteContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a CardView throws ClassCastException
      // at once, whatever ids are present.
      CardView cvContainer = (CardView) rootView;

      id = R.id.iv_contact_photo;
      ImageView ivContactPhoto = rootView.findViewById(id);
      if (ivContactPhoto == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ll_custom_configurations;
      LinearLayout llCustomConfigurations = rootView.findViewById(id);
      if (llCustomConfigurations == null) {
        break missingId;
      }

      id = R.id.tv_contact_letter;
      // If this id resolves to a CustomTextView rather than a CustomTextViewLight, the assignment
      // fails with ClassCastException, not the missing-id NullPointerException.
      CustomTextViewLight tvContactLetter = rootView.findViewById(id);
      if (tvContactLetter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      CustomTextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ViewItemFavoriteContactBinding((CardView) rootView, cvContainer, ivContactPhoto,
          ivMore, ivNotification, llCustomConfigurations, tvContactLetter, tvName, tvNotification,
          tvPhone);
    }
    // getResourceName maps the failed numeric id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
