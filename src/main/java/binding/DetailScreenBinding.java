/*
 * Gives typed access to the views of the detail screen layout, whose root is a NestedScrollView.
 * bind checks twenty children in a fixed order: a Guideline, an AppCompatButton and eighteen
 * TextView instances. It returns a binding only when every one is found, and otherwise throws a
 * NullPointerException carrying the resource name of the first missing id. inflate creates the
 * layout from LayoutIds.detailScreen and delegates to bind, so both paths apply the same checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DetailScreenBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Guideline only positions other views in a ConstraintLayout, yet it is still required: a
   * layout without this id fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView footnoteText;

  /**
   * Private, so bind is the only way to create a binding, and every field is non-null once one
   * exists.
   */
  private DetailScreenBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView priceText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView amountText,
      @NonNull AppCompatButton actionButton, @NonNull TextView noteText,
      @NonNull TextView detailText, @NonNull TextView footerText, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView extraText, @NonNull TextView hintText,
      @NonNull TextView captionText, @NonNull TextView badgeText, @NonNull TextView countText,
      @NonNull TextView tagText, @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.title = title;
    this.subtitle = subtitle;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.actionButton = actionButton;
    this.noteText = noteText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.extraText = extraText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.badgeText = badgeText;
    this.countText = countText;
    this.tagText = tagText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens in the next step, and with
    // attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(LayoutIds.detailScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so with attachToParent true a missing view throws while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out to report the missing id.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss; for example, if both
      // priceText and hintText are absent, the exception names only the priceText id.
      id = ViewIds.guideline;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null when no child carries the id.
      Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.amountText;
      TextView amountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      // The generic lookup result is checked against AppCompatButton at this assignment, so a view
      // of another type under this id throws a ClassCastException instead of a
      // NullPointerException.
      AppCompatButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.noteText;
      TextView noteText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView detailText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.extraText;
      TextView extraText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView badgeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.tagText;
      TextView tagText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ViewIds.footnoteText;
      TextView footnoteText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so a root that is not a NestedScrollView
      // throws a ClassCastException here even after every child was found.
      return new DetailScreenBinding((NestedScrollView) rootView, guideline, title, subtitle,
          priceText, dateText, statusText, amountText, actionButton, noteText, detailText,
          footerText, labelText, valueText, extraText, hintText, captionText, badgeText, countText,
          tagText, footnoteText);
    }
    // Only the breaks above reach this point, so id still holds the failed lookup's id, which
    // getResourceName turns into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
