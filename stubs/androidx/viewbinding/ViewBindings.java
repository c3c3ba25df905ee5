// Stands in for the unserved androidx.viewbinding library (no Maven registry serves it): the
// lookup helper that view-binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Helpers for view-binding classes. */
public final class ViewBindings {
  private ViewBindings() {}

  /**
   * Finds the first descendant of {@code rootView} with the given id, not looking at
   * {@code rootView} itself, or returns null.
   */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      T found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
