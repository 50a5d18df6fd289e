/*
 * Binds a scrolling card layout whose root is a NestedScrollView rather than a ConstraintLayout,
 * so the root field and getRoot carry that type. inflate builds the layout without attaching it,
 * adds it to the parent on request and passes the view to bind. bind looks up twelve child views
 * by id in a fixed order. It either returns a fully filled binding or throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.LayoutIds;
import account.ViewIds;

public final class ScrollCardBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot(), which returns it typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView footerText;

  /**
   * Called only from bind after every lookup has returned a view, which is what makes the NonNull
   * marks on all twelve public fields hold.
   */
  private ScrollCardBinding(@NonNull NestedScrollView rootView, @NonNull ImageView headerImage,
      @NonNull CardView card, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout container, @NonNull TextView detailText, @NonNull TextView summaryText,
      @NonNull TextView dateText, @NonNull TextView priceText, @NonNull TextView statusText,
      @NonNull TextView countText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.countText = countText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent keeps the parent's layout
    // params. Attachment is done by hand below, so bind always gets the new root itself.
    View root = inflater.inflate(LayoutIds.card_scroll, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView. The cast happens only after all twelve lookups succeed,
   * so a wrong root type surfaces as ClassCastException only when every child is present.
   */
  @NonNull
  public static ScrollCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so a break carries the id that failed. For example, with both
      // scroll_card and scroll_footer_text absent, the message names scroll_card, and nothing
      // after the card is searched.
      id = ViewIds.scroll_header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.scroll_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.scroll_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.scroll_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.scroll_container;
      // The typed assignment means a view with this id that is not a LinearLayout raises
      // ClassCastException instead of being treated as missing.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.scroll_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.scroll_summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.scroll_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.scroll_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.scroll_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.scroll_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.scroll_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so every argument is non-null.
      return new ScrollCardBinding((NestedScrollView) rootView, headerImage, card, titleText,
          subtitleText, container, detailText, summaryText, dateText, priceText, statusText,
          countText, footerText);
    }
    // The numeric id is turned into its full resource name for the message. Output from this path
    // therefore names exactly one view, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
