// Stands in for the unserved androidx.viewbinding library (no Maven registry serves it): the
// interface the generated-style classes in com.veldato.databinding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type that binds the views of one layout. */
public interface ViewBinding {
  /** The outermost view of the bound layout. */
  @NonNull
  View getRoot();
}
