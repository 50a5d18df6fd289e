/*
 * Binds the gallery detail layout, a ConstraintLayout root holding a coordinator, a pager with a
 * circle indicator, icons, texts, an expandable description, a list and a button, to public final
 * fields. inflate creates the hierarchy and hands it to bind, which looks the children up by id in
 * a fixed order. The first lookup that returns null breaks out to an exception naming that id. The
 * root is cast once and serves both as getRoot's result and as contentLayout.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.obrevik.common.gallery.GalleryViewPager;

import me.relex.circleindicator.CircleIndicator;

import res.IdRes;
import res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object in as contentLayout.
   */
  private final ConstraintLayout rootView;

  public final CoordinatorLayout coordinator;

  /**
   * Filled by bind with the root view itself rather than by an id lookup, so it is the same object
   * getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final CircleIndicator pageIndicator;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView locationText;

  public final RecyclerView relatedList;

  public final TextView ratingText;

  public final ImageView heroImage;

  public final ImageView shareIcon;

  public final ImageView favoriteIcon;

  public final TextView summaryText;

  public final ImageView menuIcon;

  public final ExpandableTextView descriptionText;

  public final GalleryViewPager galleryPager;

  public final TextView captionText;

  public final ImageView backIcon;

  public final TextView tagText;

  public final ImageView closeIcon;

  public final NestedScrollView scrollView;

  public final Button actionButton;

  /**
   * Private, reached only through bind once every lookup has produced a view.
   */
  private GalleryDetailBinding(ConstraintLayout rootView, CoordinatorLayout coordinator,
      ConstraintLayout contentLayout, CircleIndicator pageIndicator, TextView titleText,
      TextView dateText, TextView locationText, RecyclerView relatedList, TextView ratingText,
      ImageView heroImage, ImageView shareIcon, ImageView favoriteIcon, TextView summaryText,
      ImageView menuIcon, ExpandableTextView descriptionText, GalleryViewPager galleryPager,
      TextView captionText, ImageView backIcon, TextView tagText, ImageView closeIcon,
      NestedScrollView scrollView, Button actionButton) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.titleText = titleText;
    this.dateText = dateText;
    this.locationText = locationText;
    this.relatedList = relatedList;
    this.ratingText = ratingText;
    this.heroImage = heroImage;
    this.shareIcon = shareIcon;
    this.favoriteIcon = favoriteIcon;
    this.summaryText = summaryText;
    this.menuIcon = menuIcon;
    this.descriptionText = descriptionText;
    this.galleryPager = galleryPager;
    this.captionText = captionText;
    this.backIcon = backIcon;
    this.tagText = tagText;
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GalleryDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is not attached during inflation, so parent only contributes layout parameters; it
    // is added just below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutResources.gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if every id below is present. A missing view throws
   * NullPointerException naming it. A found view of the wrong class, or a root that is not a
   * ConstraintLayout, throws ClassCastException.
   */
  public static GalleryDetailBinding bind(View rootView) {
    // Kept outside the labelled block so the exception code after it can read the last id tried.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and reaching the throw at
    // the end.
    missingId: {
      // Lookups run in this order. If coordinator and page_indicator are both missing, the break
      // happens here with id holding IdRes.coordinator, so only that name reaches the message.
      id = IdRes.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // This cast runs after only the coordinator lookup, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, even when later ids are missing.
      ConstraintLayout contentLayout0 = (ConstraintLayout) rootView;

      id = IdRes.page_indicator;
      // The lookup result is assigned to a typed local, so a view under this id that is not a
      // CircleIndicator fails the implicit cast with ClassCastException rather than being treated
      // as missing.
      CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = IdRes.address_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.gallery_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = IdRes.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = IdRes.related_list;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = IdRes.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = IdRes.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = IdRes.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = IdRes.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = IdRes.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = IdRes.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = IdRes.gallery_description_text;
      // The view under this id must be an ExpandableTextView; a plain TextView with the same id
      // fails the implicit cast.
      ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = IdRes.gallery_pager;
      GalleryViewPager galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = IdRes.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = IdRes.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = IdRes.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = IdRes.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = IdRes.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdRes.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root appears twice, as the binding's root and as contentLayout0 cast earlier.
      return new GalleryDetailBinding((ConstraintLayout) rootView, coordinator, contentLayout0,
          pageIndicator, titleText, dateText, locationText, relatedList, ratingText, heroImage,
          shareIcon, favoriteIcon, summaryText, menuIcon, descriptionText, galleryPager, captionText,
          backIcon, tagText, closeIcon, scrollView, actionButton);
    }
    // getResourceName gives the package:type/entry form of the failing id for a readable message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
