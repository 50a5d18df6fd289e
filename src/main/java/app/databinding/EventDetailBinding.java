/*
 * Binds the event_detail screen layout and exposes its app bar, a gallery pager, a page indicator,
 * text fields, a list, action images, a scroll view and a book button as typed public fields.
 * Creation goes through inflate, which may attach the tree to a parent, and then bind. bind
 * searches under the root for every field except contentLayout, which it takes as the root itself.
 * Lookups stop at the first missing ID and throw a NullPointerException carrying that ID's
 * resource name, so every field of a returned binding is non-null. Each view found must also be of
 * its field's class, because the typed assignment casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.blogc.android.views.ExpandableTextView;

import com.obrevik.common.gallery.GalleryViewPager;

import me.relex.circleindicator.CircleIndicator;

import app.R;

public final class EventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view carrying event_detail_app_bar must be a CoordinatorLayout, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout appBarLayout;

  /**
   * Same object as rootView; bind assigns the root to both, so it is never a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CircleIndicator pageIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView venueText;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final GalleryViewPager galleryPager;

  @NonNull
  public final TextView ticketText;

  @NonNull
  public final ImageView ticketImage;

  @NonNull
  public final TextView ticketTitleText;

  @NonNull
  public final ImageView ticketIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button bookButton;

  private EventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout appBarLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull CircleIndicator pageIndicator, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull RecyclerView recyclerView, @NonNull TextView priceText,
      @NonNull ImageView shareImage, @NonNull ImageView favoriteImage, @NonNull ImageView backImage,
      @NonNull TextView venueText, @NonNull ImageView mapImage,
      @NonNull ExpandableTextView descriptionText, @NonNull GalleryViewPager galleryPager,
      @NonNull TextView ticketText, @NonNull ImageView ticketImage,
      @NonNull TextView ticketTitleText, @NonNull ImageView ticketIcon,
      @NonNull NestedScrollView scrollView, @NonNull Button bookButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.recyclerView = recyclerView;
    this.priceText = priceText;
    this.shareImage = shareImage;
    this.favoriteImage = favoriteImage;
    this.backImage = backImage;
    this.venueText = venueText;
    this.mapImage = mapImage;
    this.descriptionText = descriptionText;
    this.galleryPager = galleryPager;
    this.ticketText = ticketText;
    this.ticketImage = ticketImage;
    this.ticketTitleText = ticketTitleText;
    this.ticketIcon = ticketIcon;
    this.scrollView = scrollView;
    this.bookButton = bookButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here. The tree is attached below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // id is updated before each search, so on a break it names the first absent view; with the
    // back and map images both absent, event_detail_back_image is reported.
    missingId: {
      id = R.id.event_detail_app_bar;
      CoordinatorLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Not searched: the root is cast directly, so this step cannot trigger the missing-ID path
      // and needs no ID.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.event_detail_page_indicator;
      CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // title_text lacks the event_detail prefix the other IDs use. The search returns the first
      // view with that ID in child order, so another view with the same ID placed earlier would be
      // bound instead.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.event_detail_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.event_detail_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.event_detail_list;
      // The list only has to exist in the layout; bind sets no adapter or layout manager on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.event_detail_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.event_detail_share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.event_detail_favorite_image;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.event_detail_back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.event_detail_venue;
      TextView venueText = ViewBindings.findChildViewById(rootView, id);
      if (venueText == null) {
        break missingId;
      }

      id = R.id.event_detail_map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.event_detail_description;
      ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.event_detail_gallery_pager;
      GalleryViewPager galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.event_detail_ticket_text;
      TextView ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      id = R.id.event_detail_ticket_image;
      ImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.event_detail_ticket_title;
      TextView ticketTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleText == null) {
        break missingId;
      }

      id = R.id.event_detail_ticket_icon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.event_detail_scroll_view;
      // The scroll view is found by ID like any other child, so it must lie under the root; these
      // lookups never match the root itself.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.event_detail_book_button;
      // This is the last lookup; after it, every field except contentLayout has been checked.
      Button bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The ConstraintLayout cast on the root is
      // repeated here and fails with ClassCastException for any other root type.
      return new EventDetailBinding((ConstraintLayout) rootView, appBarLayout, contentLayout,
          pageIndicator, titleText, subtitleText, dateText, recyclerView, priceText, shareImage,
          favoriteImage, backImage, venueText, mapImage, descriptionText, galleryPager, ticketText,
          ticketImage, ticketTitleText, ticketIcon, scrollView, bookButton);
    }
    // getResourceName gives the full package:type/entry name of the missing ID; if the ID is not
    // in the root's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
