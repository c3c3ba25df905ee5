/*
 * Gives typed access to the two children of the fragment_favorite_contacts layout, a CardView and
 * a RecyclerView, under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * resolves both children, or throws for the first one missing, before calling the private
 * constructor.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;

public final class FragmentFavoriteContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvEmptyFavorites;

  @NonNull
  public final RecyclerView rvFavoriteContacts;

  private FragmentFavoriteContactsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvEmptyFavorites, @NonNull RecyclerView rvFavoriteContacts) {
    this.rootView = rootView;
    this.cvEmptyFavorites = cvEmptyFavorites;
    this.rvFavoriteContacts = rvFavoriteContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the only view here that is not one of the two children.
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. bind depends on
    // receiving that root.
    View root = inflater.inflate(R.layout.fragment_favorite_contacts, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteContactsBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The card is checked before the list, so if both are missing only cv_empty_favorites is
      // reported.
      id = R.id.cv_empty_favorites;
      CardView cvEmptyFavorites = rootView.findViewById(id);
      if (cvEmptyFavorites == null) {
        break missingId;
      }

      id = R.id.rv_favorite_contacts;
      RecyclerView rvFavoriteContacts = rootView.findViewById(id);
      if (rvFavoriteContacts == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast fails with ClassCastException if the bound root is not a
      // LinearLayout.
      return new FragmentFavoriteContactsBinding((LinearLayout) rootView, cvEmptyFavorites,
          rvFavoriteContacts);
    }
    // id holds whichever of the two lookups came back null, and its resource name is put into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
