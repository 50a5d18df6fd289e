/*
 * Binds an already inflated counter view by finding two required TextViews, counterText1 and
 * counterText2, and keeping them with the root, which is cast to ConstraintLayout; the class has
 * no inflate method.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import parking.res.Ids;

public final class CounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Called only from bind, once both lookups have succeeded.
   */
  private CounterBinding(@NonNull ConstraintLayout root, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.root = root;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CounterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Looked up first, so a layout missing both views is reported under Ids.counterText1.
      id = Ids.counterText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = Ids.counterText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after both
      // lookups have passed.
      return new CounterBinding((ConstraintLayout) rootView, text1, text2);
    }
    // Example: if counterText2 alone is missing, the break leaves id at Ids.counterText2, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
