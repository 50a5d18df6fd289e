/*
 * Binds an existing item layout with a ConstraintLayout root to its title text and icon image. It
 * has no inflate method, so callers pass an already built view to bind, which finds the title,
 * then the icon, and throws naming whichever id is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import productowner.contract.OwnerTag;

public final class ItemLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final ImageView icon;

  private ItemLayoutBinding(ConstraintLayout rootView, TextView title, ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * WebPageBinding.bind calls this on its toolbar panel view; the cast requires that view to be a
   * ConstraintLayout.
   */
  public static ItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = OwnerTag.itemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = OwnerTag.itemIcon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          return new ItemLayoutBinding((ConstraintLayout) rootView, title, icon);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
