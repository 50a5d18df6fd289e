/*
 * Inflates or binds the card image layout, whose root must be a CardView with an ImageView under
 * ViewIds.image. Both inflate forms inflate without attaching, add the root to the parent only
 * when asked, and end in bind(). bind() throws NullPointerException naming the id that was not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class CardImageBinding implements ViewBinding {
  public final ImageView image;

  private final CardView rootView;

  private CardImageBinding(CardView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardImageBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static CardImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cardImage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since the root is added here by
      // hand.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageBinding bind(View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the single error path below, with id
    // still holding the id that failed.
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type fails with
      // ClassCastException.
      return new CardImageBinding((CardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
