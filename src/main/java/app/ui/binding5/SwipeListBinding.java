/*
 * Binds a layout whose SwipeRefreshLayout root holds two lists, an empty-state Group with its
 * text, and a content frame. inflate creates the hierarchy and passes it to bind, which looks the
 * children up by id in order. It breaks out at the first one it cannot find and throws with that
 * id's resource name. Only after all lookups succeed is the root cast and exposed both as the root
 * and as refreshLayout.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.IdRes;
import res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView primaryList;

  /**
   * A ConstraintLayout Group has no children of its own; it refers to other views by id.
   */
  public final Group emptyGroup;

  public final TextView emptyText;

  public final RecyclerView secondaryList;

  public final FrameLayout contentFrame;

  public final SwipeRefreshLayout refreshLayout;

  private SwipeListBinding(SwipeRefreshLayout rootView, RecyclerView primaryList,
      Group emptyGroup, TextView emptyText, RecyclerView secondaryList, FrameLayout contentFrame,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.primaryList = primaryList;
    this.emptyGroup = emptyGroup;
    this.emptyText = emptyText;
    this.secondaryList = secondaryList;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only sets layout parameters; the view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutResources.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeListBinding bind(View rootView) {
    // Kept outside the labelled block so the code after it can name the lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below.
    missingId: {
      // Lookups run in this order. If both primary_list and content_frame are missing, the break
      // happens here, so only primary_list is named.
      id = IdRes.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = IdRes.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = IdRes.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = IdRes.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = IdRes.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself, not a lookup; it throws ClassCastException here if the root is another
      // type, after every lookup has passed.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new SwipeListBinding((SwipeRefreshLayout) rootView, primaryList, emptyGroup, emptyText,
          secondaryList, contentFrame, refreshLayout);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
