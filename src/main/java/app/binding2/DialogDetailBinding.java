/*
 * Gives typed access to the detail dialog layout's title, two buttons, divider and text fields.
 * inflate creates the view tree from LayoutIds.dialog_detail and passes its root to bind. bind
 * looks up each child by ID in a fixed order, stopping at the first one it cannot find. On success
 * it builds the binding through the private constructor. On failure it throws a
 * NullPointerException with that ID's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import parking.res.Ids;
import parking.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  /**
   * Filled from the view with ID tag_label, not from an ID named after this field.
   */
  @NonNull
  public final TextView typeView;

  /**
   * Filled from the view with ID count_label.
   */
  @NonNull
  public final TextView statusView;

  /**
   * Typed as plain View, so a view of any class with the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView badgeView;

  private DialogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull TextView amountView,
      @NonNull TextView dateView, @NonNull TextView typeView, @NonNull TextView statusView,
      @NonNull View divider, @NonNull TextView noteView, @NonNull TextView footerView,
      @NonNull TextView badgeView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.typeView = typeView;
    this.statusView = statusView;
    this.divider = divider;
    this.noteView = noteView;
    this.footerView = footerView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets parent's layout params without being added; addView then
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      id = Ids.dialog_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Ids.dialog_secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = Ids.dialog_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Ids.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = Ids.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = Ids.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The field names and IDs differ here: typeView reads tag_label and statusView reads
      // count_label. Renaming either ID in the layout changes which view these fields hold, or
      // makes bind throw.
      id = Ids.tag_label;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = Ids.count_label;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Ids.note_view;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = Ids.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = Ids.badge_view;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById only matches views below it;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogDetailBinding((ConstraintLayout) rootView, titleView, primaryButton,
          secondaryButton, subtitleView, detailView, amountView, dateView, typeView, statusView,
          divider, noteView, footerView, badgeView);
    }
    // Example: if amount_view is absent, the checks for date_view onward never run, and the
    // message ends with the resource name of Ids.amount_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
