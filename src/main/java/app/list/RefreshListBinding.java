/*
 * Binds the refresh list layout, whose root is a SwipeRefreshLayout. bind looks up five children
 * by id: a header TextView, the emptyLayout ConstraintLayout, two more TextViews and a
 * RecyclerView. It reuses the root, cast, as refreshLayout. The first missing child ends bind with
 * a NullPointerException naming its resource, and getRoot returns the view bind received.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.BindingViews;
import binding.LayoutBinding;
import listres.ListLayoutIds;
import listres.ListViewIds;

public final class RefreshListBinding implements LayoutBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root, since bind fills it from the cast root rather than a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The constructor takes summaryText before counterText, in bind's order, while the fields
   * declare counterText first. Both are TextViews, so swapping them still compiles.
   */
  private RefreshListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView headerText, @NonNull ConstraintLayout emptyLayout,
      @NonNull TextView summaryText, @NonNull TextView counterText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.counterText = counterText;
    this.headerText = headerText;
    this.summaryText = summaryText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(ListLayoutIds.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = ListViewIds.headerText;
      TextView headerText = BindingViews.findChildView(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ListViewIds.emptyLayout;
      ConstraintLayout emptyLayout = BindingViews.findChildView(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ListViewIds.summaryText;
      TextView summaryText = BindingViews.findChildView(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // counterText is checked after summaryText, so with both missing the summary's id is
      // reported.
      id = ListViewIds.counterText;
      TextView counterText = BindingViews.findChildView(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ListViewIds.recyclerView;
      RecyclerView recyclerView = BindingViews.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This step has no id and no null check. A root of another class throws ClassCastException
      // here, after all five lookups have passed.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new RefreshListBinding((SwipeRefreshLayout) rootView, headerText, emptyLayout,
          summaryText, counterText, recyclerView, refreshLayout);
    }
    // Reached only by a break, with id set to the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
