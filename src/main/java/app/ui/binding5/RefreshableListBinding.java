/*
 * Binds a layout whose root is a SwipeRefreshLayout wrapping an item list and an empty message.
 * inflate creates the hierarchy and passes it to bind. bind looks up the two children by id and
 * throws with the missing view's resource name if either is absent. The root is cast once and
 * exposed both through getRoot and as swipeRefresh.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.IdRes;
import res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshableListBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView itemList;

  public final TextView emptyMessage;

  public final SwipeRefreshLayout swipeRefresh;

  private RefreshableListBinding(SwipeRefreshLayout rootView, RecyclerView itemList,
      TextView emptyMessage, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.emptyMessage = emptyMessage;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only gives layout parameters; addView below attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(LayoutResources.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshableListBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id holding the id that
    // failed.
    missingId: {
      id = IdRes.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = IdRes.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Taken from the root rather than by id; a root that is not a SwipeRefreshLayout fails here
      // with ClassCastException after both lookups pass.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new RefreshableListBinding((SwipeRefreshLayout) rootView, itemList, emptyMessage,
          swipeRefresh);
    }
    // If item_list is missing, id still holds IdRes.item_list, so the message names that view even
    // when empty_message is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
