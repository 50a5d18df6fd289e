/*
 * Binds a layout whose root is a SwipeRefreshLayout to a RecyclerView and an empty-state text
 * view. inflate creates the tree and passes it to bind. bind resolves the recycler first, then the
 * text view, and constructs the binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import productowner.contract.OwnerTag;

public final class RefreshListBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView list;

  public final TextView emptyText;

  private RefreshListBinding(SwipeRefreshLayout rootView, RecyclerView list, TextView emptyText) {
    this.rootView = rootView;
    this.list = list;
    this.emptyText = emptyText;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When both views are found, the root is cast to SwipeRefreshLayout, so a root of another type
   * throws ClassCastException.
   */
  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = OwnerTag.listRecycler;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        id = OwnerTag.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
          return new RefreshListBinding((SwipeRefreshLayout) rootView, list, emptyText);
        }
      }
      // Reached if either lookup was null; id then still names the recycler id or the emptyText
      // id, whichever failed.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
