/*
 * Binds the content_row_layout resource to a single text view plus its root. The root is exposed
 * twice, as the private root and as layoutContainer. inflate creates the tree and bind resolves
 * the one required child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout layoutContainer;

  private TextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull ConstraintLayout layoutContainer) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.content_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, bind throws directly instead of using a labelled block; the
    // message names static_text_content.
    int id = R.id.static_text_content;
    TextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The same object as the root; no lookup is involved, but the cast throws ClassCastException
    // if the root is not a ConstraintLayout.
    ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

    return new TextLayoutBinding((ConstraintLayout) rootView, labelText, layoutContainer);
  }
}
