/*
 * Binds the item card layout, whose root is a NestedScrollView, to typed, non-null fields for its
 * text views, images, chips and ConstraintLayout helpers. inflate builds the layout from
 * LayoutIds.itemCard and passes the root to bind. bind finds each child by id, reports the first
 * one absent as an exception, and otherwise passes all eleven views to the private constructor.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

/**
 * Instances are immutable holders. Fields are public and final, and they are assigned only through
 * bind.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Chip primaryChip;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Chip secondaryChip;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * Called only after every lookup in bind returned a view, so all parameters are non-null.
   */
  private ItemCardBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull TextView dateText, @NonNull ImageView iconView, @NonNull Chip primaryChip,
      @NonNull TextView priceText, @NonNull Chip secondaryChip, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Guideline guideline,
      @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dateText = dateText;
    this.iconView = iconView;
    this.primaryChip = primaryChip;
    this.priceText = priceText;
    this.secondaryChip = secondaryChip;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.guideline = guideline;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card's root instead of parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.itemCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its id.
    int id;
    // Each lookup first stores its id in id, so breaking out leaves the missing view's id ready
    // for the message after the block. A complete pass returns before reaching that code.
    missingId: {
      id = LayoutResIds.itemIconView;
      // The generic lookup takes its type from this variable. A view with the right id but a
      // different class throws ClassCastException instead of taking the missing-view path.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = LayoutResIds.itemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutResIds.itemSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutResIds.itemPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = LayoutResIds.itemBadgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Guideline and Barrier are ConstraintLayout helpers, yet a missing one still aborts the
      // bind like any other view.
      id = LayoutResIds.itemGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = LayoutResIds.itemStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = LayoutResIds.itemDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = LayoutResIds.itemBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = LayoutResIds.itemPrimaryChip;
      Chip primaryChip = ViewBindings.findChildViewById(rootView, id);
      if (primaryChip == null) {
        break missingId;
      }

      id = LayoutResIds.itemSecondaryChip;
      Chip secondaryChip = ViewBindings.findChildViewById(rootView, id);
      if (secondaryChip == null) {
        break missingId;
      }

      // The order here must match the constructor's parameter list, not the lookup sequence.
      // TextViews or Chips passed in the wrong slots compile without error but mislabel the
      // fields.
      return new ItemCardBinding((NestedScrollView) rootView, barrier, dateText, iconView,
          primaryChip, priceText, secondaryChip, statusText, subtitleText, titleText, guideline,
          badgeIcon);
    }
    // getResourceName gives the package:type/entry form of the id, and NullPointerException is the
    // type thrown for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
