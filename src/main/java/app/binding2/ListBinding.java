/*
 * Binds the list layout: inflate creates it from LayoutIds.list_layout, attaches it only on
 * request, and passes it to bind. bind requires a title TextView and a RecyclerView, found in that
 * order, and returns them with the root cast to ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import parking.res.Ids;
import app.resources.LayoutIds;

public final class ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The RecyclerView is returned exactly as found; bind sets no adapter or layout manager, so the
   * caller must set both.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView text1;

  private ListBinding(@NonNull ConstraintLayout root, @NonNull TextView text1,
      @NonNull RecyclerView list) {
    this.root = root;
    this.text1 = text1;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here, since attachToRoot is false. Because it is
    // marked non-null, a caller with no parent cannot use this method.
    View root = inflater.inflate(LayoutIds.list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Checked before the list, so a layout missing both reports Ids.listText.
      id = Ids.listText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = Ids.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // both children were found.
      return new ListBinding((ConstraintLayout) rootView, text1, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
