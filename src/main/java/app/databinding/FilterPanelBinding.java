/*
 * Binds the filter_panel layout and exposes a content layout, header texts and images, a chip
 * group, three chips and numbered label and value texts as public final fields. inflate creates
 * the tree and may attach it to a parent. bind then searches under the root for each child in a
 * fixed order and throws a NullPointerException naming the first ID not found. rootContainer is
 * not searched for but set to the root, so rootView, getRoot and rootContainer all refer to the
 * same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.R;

public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Found by ID like the other children; bind checks only that it exists and does not set its
   * selection.
   */
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * The three Chip fields are searched under the whole root, so they must exist as descendants,
   * but nothing here checks that they sit inside chipGroup.
   */
  @NonNull
  public final Chip chipFirst;

  @NonNull
  public final Chip chipSecond;

  @NonNull
  public final Chip chipThird;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  /**
   * Filled from the shared title_text ID rather than a filter_panel ID; see bind.
   */
  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView sixthValue;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView seventhValue;

  @NonNull
  public final TextView eighthText;

  /**
   * Same object as rootView; bind never looks it up.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private FilterPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull ImageView badgeImage, @NonNull ChipGroup chipGroup, @NonNull Chip chipFirst,
      @NonNull Chip chipSecond, @NonNull Chip chipThird, @NonNull TextView firstLabel,
      @NonNull TextView firstValue, @NonNull TextView secondLabel, @NonNull ImageView secondIcon,
      @NonNull TextView thirdLabel, @NonNull TextView thirdValue, @NonNull TextView fourthLabel,
      @NonNull TextView fourthValue, @NonNull TextView fifthLabel, @NonNull TextView fifthValue,
      @NonNull TextView sixthLabel, @NonNull TextView sixthValue, @NonNull TextView seventhLabel,
      @NonNull TextView seventhValue, @NonNull TextView eighthText,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.badgeImage = badgeImage;
    this.chipGroup = chipGroup;
    this.chipFirst = chipFirst;
    this.chipSecond = chipSecond;
    this.chipThird = chipThird;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondLabel = secondLabel;
    this.secondIcon = secondIcon;
    this.thirdLabel = thirdLabel;
    this.thirdValue = thirdValue;
    this.fourthLabel = fourthLabel;
    this.fourthValue = fourthValue;
    this.fifthLabel = fifthLabel;
    this.fifthValue = fifthValue;
    this.sixthLabel = sixthLabel;
    this.sixthValue = sixthValue;
    this.seventhLabel = seventhLabel;
    this.seventhValue = seventhValue;
    this.eighthText = eighthText;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while the tree stays detached. addView below attaches it
    // only if asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // Each step stores its ID in id before searching, so after a break id still holds the first
    // missing one; if firstValue and thirdLabel are both absent, only filter_panel_first_value is
    // reported.
    missingId: {
      id = R.id.filter_panel_content;
      // A root that is not a ViewGroup has no children to search, so this first lookup already
      // fails and filter_panel_content is reported.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.filter_panel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.filter_panel_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.filter_panel_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.filter_panel_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.filter_panel_badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.filter_panel_chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.filter_panel_chip_first;
      Chip chipFirst = ViewBindings.findChildViewById(rootView, id);
      if (chipFirst == null) {
        break missingId;
      }

      id = R.id.filter_panel_chip_second;
      Chip chipSecond = ViewBindings.findChildViewById(rootView, id);
      if (chipSecond == null) {
        break missingId;
      }

      id = R.id.filter_panel_chip_third;
      Chip chipThird = ViewBindings.findChildViewById(rootView, id);
      if (chipThird == null) {
        break missingId;
      }

      id = R.id.filter_panel_first_label;
      // Labels and values are looked up under separate IDs, so either half of a pair can be
      // missing on its own and is reported by itself.
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.filter_panel_first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      // The search walks the root's children in order and returns the first view carrying
      // title_text, so the order of views in the layout decides which one becomes secondLabel.
      id = R.id.title_text;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.filter_panel_second_icon;
      // secondIcon is an ImageView where the other pairs have a value TextView; the view under
      // filter_panel_second_icon must be an ImageView or the assignment throws ClassCastException.
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.filter_panel_third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.filter_panel_third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.filter_panel_fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.filter_panel_fourth_value;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = R.id.filter_panel_fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.filter_panel_fifth_value;
      TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      id = R.id.filter_panel_sixth_label;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.filter_panel_sixth_value;
      TextView sixthValue = ViewBindings.findChildViewById(rootView, id);
      if (sixthValue == null) {
        break missingId;
      }

      id = R.id.filter_panel_seventh_label;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.filter_panel_seventh_value;
      TextView seventhValue = ViewBindings.findChildViewById(rootView, id);
      if (seventhValue == null) {
        break missingId;
      }

      id = R.id.filter_panel_eighth_text;
      // This is the last searched ID; reaching the next line means every searched field is
      // non-null.
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      // Set from the root after all searches succeed. It cannot fail the ID check, but the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The arguments follow the constructor order exactly. Many of them share the TextView type,
      // so swapping two would still compile but bind the wrong views.
      return new FilterPanelBinding((ConstraintLayout) rootView, contentLayout, titleText,
          iconImage, subtitleText, dateText, badgeImage, chipGroup, chipFirst, chipSecond,
          chipThird, firstLabel, firstValue, secondLabel, secondIcon, thirdLabel, thirdValue,
          fourthLabel, fourthValue, fifthLabel, fifthValue, sixthLabel, sixthValue, seventhLabel,
          seventhValue, eighthText, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the missing ID's full resource name, for example
    // a name ending in id/filter_panel_badge when the badge is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
