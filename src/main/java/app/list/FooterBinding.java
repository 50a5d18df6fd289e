/*
 * Binds the footer layout from ListLayoutIds.footer to a separator view and a label TextView.
 * inflate creates the tree and bind finds both children by id, casting the root to
 * ConstraintLayout. A missing child stops bind with a NullPointerException naming its resource, so
 * a returned binding holds both views.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingViews;
import binding.LayoutBinding;
import listres.ListLayoutIds;
import listres.ListViewIds;

public final class FooterBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View separator;

  /**
   * Takes separator before labelText, in bind's lookup order rather than the field declaration
   * order.
   */
  private FooterBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the root is added to it by hand
    // after an unattached inflate.
    View root = inflater.inflate(ListLayoutIds.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      // The separator is checked first, so if both children are missing the error names the
      // separator's resource.
      id = ListViewIds.separator;
      View separator = BindingViews.findChildView(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ListViewIds.labelText;
      TextView labelText = BindingViews.findChildView(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new FooterBinding((ConstraintLayout) rootView, separator, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
