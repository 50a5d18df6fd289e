/*
 * Binds a list layout with a ConstraintLayout root to its single RecyclerView. inflate creates the
 * tree with the parent's layout params and attaches it only on request, then hands it to bind.
 * bind finds the RecyclerView under the itemList id and throws, naming that id, if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import productowner.contract.OwnerTag;

public final class ListLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  private ListLayoutBinding(ConstraintLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it.
   */
  public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.listLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = OwnerTag.itemList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      // Breaking out of the labelled block skips the return and reaches the exception, while id
      // still holds OwnerTag.itemList.
      if (list == null) {
        break missingId;
      }

      return new ListLayoutBinding((ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
