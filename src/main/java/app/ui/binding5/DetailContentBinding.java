/*
 * Collects typed references to the views of the detail_content layout, including constraint-layout
 * Group helpers, chips and an action button, so callers can fill and show them directly. inflate
 * inflates the layout without letting the inflater attach it, attaches it itself when asked, and
 * passes the result to bind. bind looks up each required view by id in one fixed order. It stops
 * at the first view missing and reports its resource name; otherwise it builds an immutable
 * holder. Several fields are bound to ids whose names differ from the field names, so the lookup
 * lines, not the field names, show which view each field holds.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import res.IdRes;
import res.LayoutResources;

public final class DetailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group tagGroup;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final View mapDivider;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final ImageView photoOne;

  @NonNull
  public final ImageView photoTwo;

  @NonNull
  public final ImageView photoThree;

  @NonNull
  public final ImageView photoFour;

  @NonNull
  public final View photoDivider;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView closeText;

  /**
   * Refers to the same ConstraintLayout as rootView; both come from the one root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so bind is the only path that creates an instance, and it passes each view only after
   * checking it is non-null.
   */
  private DetailContentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Group tagGroup, @NonNull final ImageView logoImage,
      @NonNull final ChipGroup chipGroup, @NonNull final Chip firstChip,
      @NonNull final Chip secondChip, @NonNull final TextView nameText,
      @NonNull final TextView addressText, @NonNull final TextView phoneText,
      @NonNull final View mapDivider, @NonNull final Group infoGroup,
      @NonNull final TextView hoursText, @NonNull final TextView websiteText,
      @NonNull final TextView emailText, @NonNull final TextView priceText,
      @NonNull final TextView discountText, @NonNull final TextView ratingText,
      @NonNull final TextView reviewCountText, @NonNull final TextView categoryText,
      @NonNull final TextView descriptionText, @NonNull final View footerDivider,
      @NonNull final TextView footerText, @NonNull final ImageView bannerImage,
      @NonNull final ImageView avatarImage, @NonNull final AppCompatButton actionButton,
      @NonNull final Group actionGroup, @NonNull final ImageView photoOne,
      @NonNull final ImageView photoTwo, @NonNull final ImageView photoThree,
      @NonNull final ImageView photoFour, @NonNull final View photoDivider,
      @NonNull final ImageView closeImage, @NonNull final TextView closeText,
      @NonNull final ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.tagGroup = tagGroup;
    this.logoImage = logoImage;
    this.chipGroup = chipGroup;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.mapDivider = mapDivider;
    this.infoGroup = infoGroup;
    this.hoursText = hoursText;
    this.websiteText = websiteText;
    this.emailText = emailText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.bannerImage = bannerImage;
    this.avatarImage = avatarImage;
    this.actionButton = actionButton;
    this.actionGroup = actionGroup;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.photoFour = photoFour;
    this.photoDivider = photoDivider;
    this.closeImage = closeImage;
    this.closeText = closeText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike CardItemBinding there is no single-argument overload, so callers always state the
   * parent and whether to attach.
   */
  @NonNull
  public static DetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the inflater layout parameters to use while attachment stays off.
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutResources.detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent view
    // in this order. With both tag_group and chip_group absent, only tag_group is reported.
    missingId: {
      id = IdRes.tag_group;
      // The result is cast to the declared variable type, so a view that has this id but belongs
      // to another class fails with ClassCastException rather than the missing-view message.
      Group tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = IdRes.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = IdRes.chip_group;
      // chipGroup, firstChip and secondChip are each looked up from the root on their own, so this
      // code does not require the chips to sit inside chipGroup.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = IdRes.first_chip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = IdRes.second_chip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = IdRes.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdRes.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // phoneText is bound to the view whose id is title_text, the same id ListItemBinding uses
      // for its titleText.
      id = IdRes.title_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // mapDivider and infoGroup use divider_view and detail_group, ids that ListItemBinding binds
      // to dividerView and detailGroup.
      id = IdRes.divider_view;
      View mapDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapDivider == null) {
        break missingId;
      }

      id = IdRes.detail_group;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      // primary_text through senary_text feed, in order, hoursText, priceText, discountText,
      // ratingText, reviewCountText and categoryText. ListItemBinding binds the same six ids to
      // primaryText through senaryText.
      id = IdRes.primary_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = IdRes.website_text;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = IdRes.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = IdRes.secondary_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = IdRes.tertiary_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = IdRes.quaternary_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = IdRes.quinary_text;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = IdRes.senary_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = IdRes.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The footer here uses the detail_footer_divider and detail_footer_text ids; the footer_text
      // id further down belongs to closeText instead.
      id = IdRes.detail_footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = IdRes.detail_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // bannerImage and avatarImage are separate required ImageViews, and a layout lacking either
      // throws before the action button is checked.
      id = IdRes.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = IdRes.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = IdRes.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // actionGroup is the Group whose id is badge_group, the id ListItemBinding uses for
      // badgeGroup.
      id = IdRes.badge_group;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = IdRes.photo_one;
      ImageView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      // photoTwo, photoThree and photoFour take the left_icon, center_icon and right_icon ids,
      // while photoOne has its own photo_one id.
      id = IdRes.left_icon;
      ImageView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = IdRes.center_icon;
      ImageView photoThree = ViewBindings.findChildViewById(rootView, id);
      if (photoThree == null) {
        break missingId;
      }

      id = IdRes.right_icon;
      ImageView photoFour = ViewBindings.findChildViewById(rootView, id);
      if (photoFour == null) {
        break missingId;
      }

      id = IdRes.photo_divider;
      View photoDivider = ViewBindings.findChildViewById(rootView, id);
      if (photoDivider == null) {
        break missingId;
      }

      // closeImage and closeText take footer_icon and footer_text, the ids of footerIcon and
      // footerText in ListItemBinding.
      id = IdRes.footer_icon;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = IdRes.footer_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // every child lookup has already passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The root is cast again for the rootView argument, so rootView and rootLayout end up as the
      // same object.
      return new DetailContentBinding((ConstraintLayout) rootView, tagGroup, logoImage, chipGroup,
          firstChip, secondChip, nameText, addressText, phoneText, mapDivider, infoGroup, hoursText,
          websiteText, emailText, priceText, discountText, ratingText, reviewCountText, categoryText,
          descriptionText, footerDivider, footerText, bannerImage, avatarImage, actionButton,
          actionGroup, photoOne, photoTwo, photoThree, photoFour, photoDivider, closeImage,
          closeText, rootLayout);
    }
    // Reached only through a break; getResourceName converts the stored numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
