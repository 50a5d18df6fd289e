/*
 * Gives typed access to the card layout's views, found once by ID instead of on each use. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child in a fixed
 * order and returns a binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing ID. The root layout is also stored as container, so container and
 * getRoot() return the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import parking.res.Ids;
import parking.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Same object as the root: bind casts rootView rather than searching for it, because the child
   * lookup it uses searches only below the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ImageView iconView;

  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull ConstraintLayout container,
      @NonNull TextView captionView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
    this.captionView = captionView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params for
    // parent without adding it; addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before the lookup, so a break leaves the failing ID in place
    // for the error message.
    int id;
    missingId: {
      id = Ids.card_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.card_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = Ids.card_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = Ids.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, titleView, subtitleView, container,
          captionView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
