/*
 * Gives typed, non-null access to the views of the details panel layout, rooted at a
 * NestedScrollView. Callers get an instance either from inflate, which builds the layout from
 * LayoutIds.detailsPanel and hands its root to bind, or from bind directly on an already inflated
 * root. bind looks up each required child by its LayoutResIds id, stops at the first lookup that
 * returns null, and turns that id into a resource name for the exception. If every lookup
 * succeeds, the private constructor stores the views in final fields, so a binding never changes
 * after creation.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

/**
 * Every field is final and assigned once in the private constructor, so the only ways to get an
 * instance are bind and inflate.
 */
public final class DetailsPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to NestedScrollView, so a layout with any
   * other root type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView labelText;

  /**
   * Only reached from bind after all twenty-two lookups returned non-null views, so no argument
   * here is null.
   */
  private DetailsPanelBinding(@NonNull NestedScrollView rootView, @NonNull ImageView avatarImage,
      @NonNull Group badgeGroup, @NonNull View bottomDivider, @NonNull TextView captionText,
      @NonNull ConstraintLayout container, @NonNull Group contentGroup,
      @NonNull View footerDivider, @NonNull TextView footerText, @NonNull View headerDivider,
      @NonNull TextView hintText, @NonNull ImageView logoImage, @NonNull TextView noteText,
      @NonNull ImageView photoImage, @NonNull TextView subtitleText,
      @NonNull ImageView thumbnailImage, @NonNull TextView titleText, @NonNull View topDivider,
      @NonNull TextView valueText, @NonNull TextView extraText, @NonNull Group actionGroup,
      @NonNull Group infoGroup, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeGroup = badgeGroup;
    this.bottomDivider = bottomDivider;
    this.captionText = captionText;
    this.container = container;
    this.contentGroup = contentGroup;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.headerDivider = headerDivider;
    this.hintText = hintText;
    this.logoImage = logoImage;
    this.noteText = noteText;
    this.photoImage = photoImage;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.valueText = valueText;
    this.extraText = extraText;
    this.actionGroup = actionGroup;
    this.infoGroup = infoGroup;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The inflater is always given false, so it returns the panel's own root rather than parent, and
   * bind receives the view it expects. Attaching is then done by hand. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.detailsPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Each child is searched for beneath it, and the cast
   * in the return statement requires the root to be a NestedScrollView.
   */
  @NonNull
  public static DetailsPanelBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its id.
    int id;
    // id is written before every lookup, so when a break leaves this block, id still holds the id
    // that was not found. The statements after the block run only through such a break, because a
    // full pass ends in return.
    missingId: {
      id = LayoutResIds.detailsHeaderDivider;
      // findChildViewById infers its return type from the assignment. A view that exists under
      // this id but has a different type throws ClassCastException here and is not reported as
      // missing.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = LayoutResIds.detailsFooterDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = LayoutResIds.detailsTopDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = LayoutResIds.detailsBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = LayoutResIds.detailsContentGroup;
      // A Group is a ConstraintLayout helper, not a drawn view, but it is found and checked the
      // same way as the other children.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = LayoutResIds.detailsBadgeGroup;
      Group badgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = LayoutResIds.detailsAvatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = LayoutResIds.detailsLogoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = LayoutResIds.detailsThumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = LayoutResIds.detailsPhotoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = LayoutResIds.detailsActionGroup;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = LayoutResIds.detailsContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = LayoutResIds.detailsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsInfoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = LayoutResIds.detailsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsNoteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = LayoutResIds.detailsExtraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. Swapping
      // two arguments of the same type, such as two dividers typed View, still compiles but binds
      // each field to the wrong view.
      return new DetailsPanelBinding((NestedScrollView) rootView, avatarImage, badgeGroup,
          bottomDivider, captionText, container, contentGroup, footerDivider, footerText,
          headerDivider, hintText, logoImage, noteText, photoImage, subtitleText, thumbnailImage,
          titleText, topDivider, valueText, extraText, actionGroup, infoGroup, labelText);
    }
    // The local String can share the label's name because Java keeps labels in a separate
    // namespace. getResourceName returns the full form package:type/entry, and it throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. Views later in the lookup order are not checked once
    // a break happens.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
