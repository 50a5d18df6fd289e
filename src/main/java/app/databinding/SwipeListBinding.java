/*
 * Holds typed references to the swipe_list layout, a SwipeRefreshLayout root containing a button,
 * a constraint Group, a title, a subtitle and a RecyclerView. inflate optionally attaches the
 * inflated root before passing it to bind. bind finds the children by id, takes the root itself as
 * the refresh field and builds the instance through the private constructor. The first child
 * missing in lookup order makes it throw a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;

public final class SwipeListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Same SwipeRefreshLayout as rootView, exposed under its own name.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView list;

  private SwipeListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppCompatButton button,
      @NonNull Group group, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.button = button;
    this.group = group;
    this.title = title;
    this.subtitle = subtitle;
    this.refresh = refresh;
    this.list = list;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // Each missing required child leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The title and subtitle fields come from the ids list_title and list_subtitle, so a renamed
      // id in the layout must be matched in these lookups.
      id = R.id.list_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list_subtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root serves as refresh, so there is no id to check; list is looked up after it, last
      // in the order.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new SwipeListBinding((SwipeRefreshLayout) rootView, button, group, title, subtitle,
          refresh, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
