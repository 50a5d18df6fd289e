/*
 * Wraps an already inflated form view as typed fields. There is only bind, so callers inflate the
 * view themselves and pass its root. bind resolves eleven child ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so it never returns a partly filled
 * binding. The private root and formLayout are one object: the root cast to ConstraintLayout.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ViewIds;

public final class CheckBoxFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstDescription;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondDescription;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Same instance as rootView and getRoot(), not a separate child, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView hintText;

  private CheckBoxFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox firstCheckBox, @NonNull TextView firstLabel,
      @NonNull TextView firstDescription, @NonNull CheckBox secondCheckBox,
      @NonNull TextView secondLabel, @NonNull TextView secondDescription,
      @NonNull AppCompatButton saveButton, @NonNull AppCompatButton cancelButton,
      @NonNull ConstraintLayout formLayout, @NonNull TextView footerText,
      @NonNull ImageView badgeImage, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.firstLabel = firstLabel;
    this.firstDescription = firstDescription;
    this.secondCheckBox = secondCheckBox;
    this.secondLabel = secondLabel;
    this.secondDescription = secondDescription;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.formLayout = formLayout;
    this.footerText = footerText;
    this.badgeImage = badgeImage;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The formLayout cast runs after the first eight lookups
   * succeed, so a wrong root type shows up as ClassCastException only when those eight children
   * exist; an earlier missing child gives the NullPointerException instead.
   */
  @NonNull
  public static CheckBoxFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before it searches, so on a break id still holds the one that failed.
      // For example, if second_label and hint_text are both absent, the message names
      // second_label.
      id = ViewIds.first_check_box;
      // The lookup result is assigned to a typed local, so a view that has this id but is not a
      // CheckBox fails with ClassCastException rather than taking the missing-view path; the same
      // holds for every lookup below.
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ViewIds.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.first_description;
      TextView firstDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstDescription == null) {
        break missingId;
      }

      id = ViewIds.second_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ViewIds.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.second_description;
      TextView secondDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // No id lookup and no null check are needed here, because the root itself serves as the form
      // layout; the remaining lookups keep their order.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = ViewIds.form_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // rootView is cast a second time, so the root field and formLayout receive the same
      // reference.
      return new CheckBoxFormBinding((ConstraintLayout) rootView, firstCheckBox, firstLabel,
          firstDescription, secondCheckBox, secondLabel, secondDescription, saveButton,
          cancelButton, formLayout, footerText, badgeImage, hintText);
    }
    // getResourceName turns the failing integer id into its full resource name, which makes up the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
