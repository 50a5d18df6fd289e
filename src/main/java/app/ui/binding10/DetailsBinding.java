/*
 * Binds the details layout. inflate builds the tree, and bind resolves a header, divider, image,
 * body, title and subtitle texts, two scroll views, an action button, a price text, a chip and a
 * footer into public fields. headerLayout is the root cast to ConstraintLayout, and the other
 * eleven views are found by id. Every one of them is required. bind checks them in declaration
 * order and throws a NullPointerException naming the first that is missing, so a layout with
 * several gaps reports only the earliest.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout headerLayout;

  public final View divider;

  public final ImageView imageView;

  public final ConstraintLayout bodyLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final NestedScrollView scrollView;

  public final AppCompatButton actionButton;

  public final TextView priceText;

  public final Chip chip;

  public final NestedScrollView detailScrollView;

  public final TextView footerText;

  private DetailsBinding(ConstraintLayout rootView,
      ConstraintLayout headerLayout, View divider, ImageView imageView,
      ConstraintLayout bodyLayout, TextView titleText,
      TextView subtitleText, NestedScrollView scrollView,
      AppCompatButton actionButton, TextView priceText, Chip chip,
      NestedScrollView detailScrollView, TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.imageView = imageView;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.priceText = priceText;
    this.chip = chip;
    this.detailScrollView = detailScrollView;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated detached, so the parent only lends layout parameters; addView then
   * attaches it when attachToParent is true. A null parent is acceptable only when attachToParent
   * is false.
   */
  public static DetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailsBinding bind(View rootView) {
    // Tracks the id currently being looked up. After a break it still names the failed child, and
    // the error message resolves it to a resource name.
    int id;
    missingId: {
      // The root itself serves as the header, so no id lookup or null check applies. A root of any
      // other type fails this cast with a ClassCastException.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = SurveyIds.divider;
      // Kept as a plain View, so any view type carrying this id is accepted without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = SurveyIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = SurveyIds.body_layout;
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = SurveyIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SurveyIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = SurveyIds.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = SurveyIds.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = SurveyIds.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = SurveyIds.chip;
      Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = SurveyIds.detail_scroll_view;
      NestedScrollView detailScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = SurveyIds.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView and headerLayout are the same object, so getRoot and headerLayout both return the
      // root.
      return new DetailsBinding((ConstraintLayout) rootView, headerLayout, divider, imageView,
          bodyLayout, titleText, subtitleText, scrollView, actionButton, priceText, chip,
          detailScrollView, footerText);
    }
    // Reached only through a break. For example, if every view up to priceText is found but the
    // chip is absent, id equals SurveyIds.chip and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
