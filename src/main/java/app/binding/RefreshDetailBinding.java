/*
 * Binds a layout whose root is a SwipeRefreshLayout to a title text and a RecyclerView. The root
 * itself is exposed twice, through getRoot and the refreshLayout field. inflate builds the tree
 * and passes it to bind, which finds the title and then the recycler, throwing with the first
 * missing id.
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

public final class RefreshDetailBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final TextView title;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private RefreshDetailBinding(SwipeRefreshLayout rootView, TextView title,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static RefreshDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refreshDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = OwnerTag.detailTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        // The refresh layout is the root itself, so it is cast rather than looked up:
        // findChildViewById searches only beneath the root. A root of any other type throws
        // ClassCastException here.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

        id = OwnerTag.detailRecycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          return new RefreshDetailBinding((SwipeRefreshLayout) rootView, title, refreshLayout, recyclerView);
        }
      }
      // Reached when either lookup returned null; id then names the title id or the recycler id,
      // whichever failed.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
