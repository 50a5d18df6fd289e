/*
 * Binds the chip_row layout and exposes a barrier, title and subtitle texts, a chip and three
 * icons as public fields. inflate builds the tree and hands it to bind. bind looks up the children
 * one at a time in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. contentLayout is the root itself, so it needs no lookup.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChipRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final TextView subtitleText;

  public final Chip chip;

  public final ImageView iconStart;

  public final ImageView iconMiddle;

  public final ImageView iconEnd;

  private ChipRowBinding(ConstraintLayout rootView, Barrier barrier,
      TextView titleText, ConstraintLayout contentLayout,
      TextView subtitleText, Chip chip, ImageView iconStart,
      ImageView iconMiddle, ImageView iconEnd) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.chip = chip;
    this.iconStart = iconStart;
    this.iconMiddle = iconMiddle;
    this.iconEnd = iconEnd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed only for layout parameters. The view is attached by addView when
   * attachToParent is true, and that case requires a non-null parent.
   */
  public static ChipRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.chip_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChipRowBinding bind(View rootView) {
    // Set before each lookup, so that once a break leaves the block it still holds the id of the
    // child that was not found.
    int id;
    missingId: {
      id = SurveyIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = SurveyIds.chip_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup. A root that is not a ConstraintLayout
      // fails here with a ClassCastException before any later child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = SurveyIds.chip_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = SurveyIds.row_chip;
      Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = SurveyIds.icon_start;
      ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = SurveyIds.icon_middle;
      ImageView iconMiddle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMiddle == null) {
        break missingId;
      }

      id = SurveyIds.icon_end;
      ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      return new ChipRowBinding((ConstraintLayout) rootView, barrier, titleText, contentLayout,
          subtitleText, chip, iconStart, iconMiddle, iconEnd);
    }
    // Turns the numeric id into its resource name for the message. For instance, a missing chip
    // gives the name behind SurveyIds.row_chip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
