/*
 * Gives typed access to the contact form layout: 25 child views plus one nested CounterBinding,
 * all resolved once by ID. inflate creates the view tree and passes its root to bind. bind checks
 * each ID in a fixed order and wraps the header_info view in a CounterBinding. It builds the
 * binding only when every lookup succeeds. The first missing view ends the search and is reported
 * by resource name, so IDs after it are never checked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import parking.res.Ids;
import parking.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactFormBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the View passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  /**
   * A ConstraintLayout helper view, but it is required like any other child, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Holds a CounterBinding built over the view with ID header_info, not that view itself; its
   * inner fields come from CounterBinding.bind.
   */
  @NonNull
  public final CounterBinding headerInfo;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final TextView countLabel;

  /**
   * Found by ID among the root's descendants, so this is a different ConstraintLayout from the one
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView helperLabel;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null; the
   * argument order must match the call at the end of bind.
   */
  private ContactFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull MaterialAutoCompleteTextView dropdown,
      @NonNull Barrier barrier, @NonNull TextView titleView, @NonNull TextInputLayout inputLayout,
      @NonNull TextView subtitleView, @NonNull TextView captionView,
      @NonNull AppCompatButton secondaryButton, @NonNull CounterBinding headerInfo,
      @NonNull TextView infoLabel, @NonNull TextView valueLabel, @NonNull TextView dateLabel,
      @NonNull TextView timeLabel, @NonNull TextView priceLabel, @NonNull TextView feeLabel,
      @NonNull TextView totalLabel, @NonNull TextView statusLabel, @NonNull TextView noteLabel,
      @NonNull TextView tagLabel, @NonNull TextView countLabel,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView footerLabel, @NonNull TextView hintLabel, @NonNull TextView errorLabel,
      @NonNull TextView helperLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dropdown = dropdown;
    this.barrier = barrier;
    this.titleView = titleView;
    this.inputLayout = inputLayout;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.secondaryButton = secondaryButton;
    this.headerInfo = headerInfo;
    this.infoLabel = infoLabel;
    this.valueLabel = valueLabel;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
    this.priceLabel = priceLabel;
    this.feeLabel = feeLabel;
    this.totalLabel = totalLabel;
    this.statusLabel = statusLabel;
    this.noteLabel = noteLabel;
    this.tagLabel = tagLabel;
    this.countLabel = countLabel;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.footerLabel = footerLabel;
    this.hintLabel = hintLabel;
    this.errorLabel = errorLabel;
    this.helperLabel = helperLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets layout params for parent without being added; addView then
    // attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById walks each direct child's subtree and returns the first match,
   * so the root itself is never matched. It returns null when rootView is not a ViewGroup.
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still naming the view that was missing.
    missingId: {
      id = Ids.contact_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.contact_dropdown;
      MaterialAutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = Ids.contact_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.contact_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.contact_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = Ids.contact_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Ids.contact_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = Ids.contact_secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = Ids.header_info;
      View headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }
      // Reached only after header_info was found, so CounterBinding.bind receives a non-null view.
      CounterBinding binding_headerInfo = CounterBinding.bind(headerInfo);

      id = Ids.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = Ids.value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = Ids.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = Ids.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = Ids.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = Ids.fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = Ids.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // statusLabel uses a contact_-prefixed ID, while noteLabel, tagLabel and countLabel below
      // use unprefixed IDs that DialogDetailBinding also looks up; each search is scoped to its
      // own root, so the shared IDs resolve separately per layout.
      id = Ids.contact_status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = Ids.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = Ids.tag_label;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = Ids.count_label;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = Ids.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Both this and content_layout are searched from the root, so their lookup order does not
      // depend on how the two are nested.
      id = Ids.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.contact_footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = Ids.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = Ids.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = Ids.helper_label;
      TextView helperLabel = ViewBindings.findChildViewById(rootView, id);
      if (helperLabel == null) {
        break missingId;
      }

      return new ContactFormBinding((ConstraintLayout) rootView, actionButton, dropdown, barrier,
          titleView, inputLayout, subtitleView, captionView, secondaryButton, binding_headerInfo,
          infoLabel, valueLabel, dateLabel, timeLabel, priceLabel, feeLabel, totalLabel, statusLabel,
          noteLabel, tagLabel, countLabel, contentLayout, scrollView, footerLabel, hintLabel,
          errorLabel, helperLabel);
    }
    // Example: if contact_dropdown is absent, id still holds Ids.contact_dropdown, getResourceName
    // gives its full "package:id/name" form, and the message ends with it. None of the lookups
    // after the failing one run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
