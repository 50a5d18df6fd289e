/*
 * Holds typed references to the views of the list_item layout: a title, six ordered text fields,
 * two constraint-layout Group helpers, three icons and a footer. inflate creates the root without
 * attaching it, adds it to the parent only when asked, and hands it to bind. bind can also wrap a
 * root inflated elsewhere. It resolves each required id beneath the root in a fixed order. It then
 * either returns a holder whose fields are all non-null or throws, naming the first id it could
 * not find.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever view class carries content_view is accepted without a cast
   * failure.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Group detailGroup;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView quaternaryText;

  @NonNull
  public final TextView quinaryText;

  @NonNull
  public final TextView senaryText;

  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerDivider;

  /**
   * Same object as rootView, reachable publicly while getRoot goes through the private field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private ListItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final View contentView,
      @NonNull final TextView titleText, @NonNull final View dividerView,
      @NonNull final Group detailGroup, @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText, @NonNull final TextView tertiaryText,
      @NonNull final TextView quaternaryText, @NonNull final TextView quinaryText,
      @NonNull final TextView senaryText, @NonNull final Group badgeGroup,
      @NonNull final ImageView leftIcon, @NonNull final ImageView centerIcon,
      @NonNull final ImageView rightIcon, @NonNull final ImageView footerIcon,
      @NonNull final TextView footerText, @NonNull final View footerDivider,
      @NonNull final ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.detailGroup = detailGroup;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
    this.quinaryText = quinaryText;
    this.senaryText = senaryText;
    this.badgeGroup = badgeGroup;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; a true attachToParent with a null parent ends
    // in a NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still set to
    // the id that failed. If only badge_group is missing, the ten earlier lookups succeed and the
    // message names badge_group.
    missingId: {
      id = IdRes.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // title_text, divider_view and detail_group are also looked up by DetailContentBinding,
      // where they fill phoneText, mapDivider and infoGroup.
      id = IdRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.detail_group;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      // The six text ids are checked in their ordinal order, which decides which one is reported
      // when several are absent.
      id = IdRes.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = IdRes.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = IdRes.tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = IdRes.quaternary_text;
      TextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = IdRes.quinary_text;
      TextView quinaryText = ViewBindings.findChildViewById(rootView, id);
      if (quinaryText == null) {
        break missingId;
      }

      id = IdRes.senary_text;
      TextView senaryText = ViewBindings.findChildViewById(rootView, id);
      if (senaryText == null) {
        break missingId;
      }

      // Both Group helpers are required like any visible view; a missing one throws the same
      // missing-view error.
      id = IdRes.badge_group;
      Group badgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = IdRes.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = IdRes.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = IdRes.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // footer_icon and footer_text are the ids DetailContentBinding binds to closeImage and
      // closeText.
      id = IdRes.footer_icon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = IdRes.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This layout's divider id is footer_divider, not the detail_footer_divider id used by
      // DetailContentBinding.
      id = IdRes.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here, after all
      // child lookups passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ListItemBinding((ConstraintLayout) rootView, contentView, titleText,
          dividerView, detailGroup, primaryText, secondaryText, tertiaryText, quaternaryText,
          quinaryText, senaryText, badgeGroup, leftIcon, centerIcon, rightIcon, footerIcon,
          footerText, footerDivider, rootLayout);
    }
    // Only reached through a break, so id is always assigned; the numeric id becomes a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
