/*
 * Holds typed references to the three views of a ticket item layout: a title, an icon and a
 * divider. inflate builds LayoutIds.ticketItem and hands its root to bind. bind finds each view by
 * id, then returns a binding or throws a NullPointerException naming the first id not found. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TicketItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleView;

  public final ImageView iconView;

  public final View divider;

  private TicketItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleView, @NonNull final ImageView iconView,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the call returns the item root itself; attaching is done below,
    // only when requested.
    final View root = inflater.inflate(LayoutIds.ticketItem, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the error report below. Only a complete set of views reaches
    // the return.
    missingId: {
      id = ViewIds.ticketTitleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.ticketIconView;
      final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Uses the shared divider id, the same one MainScreenBinding looks up.
      id = ViewIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type then throws
      // ClassCastException.
      return new TicketItemBinding((ConstraintLayout) rootView, titleView, iconView, divider);
    }
    // id holds the value of the failed lookup, for example ticketIconView when the icon is
    // missing. getResourceName gives its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
