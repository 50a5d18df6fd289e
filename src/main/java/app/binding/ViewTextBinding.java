/*
 * Binds the view_additional_text layout to a generic content view and a message text view. inflate
 * creates the tree and passes its root to bind. bind finds both children by id and throws as soon
 * as one is missing.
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

public final class ViewTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any view type under additionalLayout satisfies bind.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView messageText;

  private ViewTextBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind always gets the layout root; adding to parent happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_additional_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additionalLayout;
      // Lookups stop at the first missing id, leaving id set to it for the error below.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.additionalTextView;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ViewTextBinding((ConstraintLayout) rootView, contentView, messageText);
    }
    // For example, a missing R.id.additionalTextView produces a message ending with that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
