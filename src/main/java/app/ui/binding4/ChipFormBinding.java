/*
 * Binds the chip form layout to one root and sixteen typed child views. inflate creates the layout
 * from LayoutIds.chipForm and hands the root to bind. bind resolves the sixteen children by id in
 * a fixed order and passes them with the root to the private constructor. If any lookup returns
 * null, bind stops at that point and throws a NullPointerException carrying that id's resource
 * name, so a layout that matches only in part never produces a binding. Every field is final and
 * is set once. getRoot returns the root that was given to bind.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

public final class ChipFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Although a ConstraintLayout Barrier only helps position other views, it is resolved like any
   * other child, so the layout must give it an id or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in the order bind finds the views, which differs from the field declaration
   * order. Each parameter is stored unchanged in the field of the same name, so adding a view
   * means keeping these three places in step.
   */
  private ChipFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView thumbnailImage,
      @NonNull ChipGroup chipGroup, @NonNull Chip firstChip, @NonNull Chip secondChip,
      @NonNull Chip thirdChip, @NonNull Barrier barrier, @NonNull TextView subtitleText,
      @NonNull TextView bodyText, @NonNull ImageView badgeImage,
      @NonNull FrameLayout contentFrame, @NonNull TextView captionText,
      @NonNull AppCompatButton actionButton, @NonNull ImageView closeImage,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.badgeImage = badgeImage;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.chipGroup = chipGroup;
    this.closeImage = closeImage;
    this.contentFrame = contentFrame;
    this.firstChip = firstChip;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.secondChip = secondChip;
    this.subtitleText = subtitleText;
    this.thirdChip = thirdChip;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent so that it gets the parent's layout parameters, but
    // it is not attached there. Attaching on request happens on the next line, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.chipForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFormBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block, skipping the return. id keeps the last id
    // tried, so the error names the first missing view in lookup order. For example, if the chips
    // are present but the barrier is not, the message names the barrier id.
    missingId: {
      id = LayoutResIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = LayoutResIds.headerText;
      // The titleText field is filled from the view with id LayoutResIds.headerText. Changing
      // either that id or this lookup changes which view the field holds.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutResIds.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = LayoutResIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // Each chip is resolved by its own id rather than through chipGroup, so all three chip ids
      // must exist in the layout.
      id = LayoutResIds.firstChip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = LayoutResIds.secondChip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = LayoutResIds.thirdChip;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = LayoutResIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = LayoutResIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutResIds.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = LayoutResIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = LayoutResIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = LayoutResIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = LayoutResIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = LayoutResIds.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = LayoutResIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException, not the missing-view error.
      return new ChipFormBinding((ConstraintLayout) rootView, iconImage, titleText,
          thumbnailImage, chipGroup, firstChip, secondChip, thirdChip, barrier, subtitleText,
          bodyText, badgeImage, contentFrame, captionText, actionButton, closeImage, footerText);
    }
    // Only reached by a break from the block above; the numeric id is turned into its resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
