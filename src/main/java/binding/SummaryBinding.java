/*
 * Gives typed access to the summary layout, whose root is a NestedScrollView holding an
 * AppCompatButton, an ImageView and nine TextView instances. bind looks up the eleven children in
 * a fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id. inflate creates the layout
 * from LayoutIds.summaryScreen and delegates to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so bind is the only caller, and every field is non-null once an instance exists.
   */
  private SummaryBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull TextView referenceText,
      @NonNull AppCompatButton actionButton, @NonNull ImageView iconImage,
      @NonNull TextView noteText, @NonNull TextView detailText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.referenceText = referenceText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.noteText = noteText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens separately below; with attachToParent true, a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.summaryScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws while the root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out to report the missing id.
    int id;
    missingId: {
      id = ViewIds.titleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Several lookups use summary-prefixed ids, such as summaryAmountText for amountText, while
      // titleText, statusText and referenceText use ids matching the field names. An id changed in
      // the layout must be changed here too.
      id = ViewIds.summaryAmountText;
      TextView amountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.summaryDateText;
      TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // ViewIds.statusText is also used by the detail screen binding; each lookup searches only
      // under its own rootView, so sharing the id does not mix the two layouts.
      id = ViewIds.statusText;
      TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.referenceText;
      TextView referenceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = ViewIds.summaryActionButton;
      AppCompatButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      // The ImageView type is checked at this assignment, so another view type under this id
      // throws a ClassCastException.
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.summaryNoteText;
      TextView noteText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.summaryDetailText;
      TextView detailText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.summaryFooterText;
      TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws a ClassCastException here, after all eleven
      // lookups have succeeded.
      return new SummaryBinding((NestedScrollView) rootView, titleText, subtitleText, amountText,
          dateText, statusText, referenceText, actionButton, iconImage, noteText, detailText,
          footerText);
    }
    // Only a break reaches here, so id holds the failed lookup's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
