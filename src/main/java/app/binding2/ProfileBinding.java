/*
 * Gives typed access to the profile layout: three guidelines, a nested CounterBinding over the
 * header_info view, an avatar, a scroll container, a button and text labels. inflate creates the
 * view tree from res.LayoutIds.profile and passes its root to bind. bind resolves each ID in a
 * fixed order and wraps header_info through CounterBinding.bind before continuing. It builds the
 * binding only when every lookup succeeds, and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import parking.res.Ids;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline; it has no content of its own but is still a required child, so
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline topGuide;

  /**
   * Holds a CounterBinding wrapped around the header_info view, so callers reach that included
   * view's children through this object.
   */
  @NonNull
  public final CounterBinding headerInfo;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView avatarView;

  /**
   * Filled from the view with ID scroll_view, the same ID ContactFormBinding uses for its
   * scrollView field.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView bioLabel;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextView footerLabel;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline topGuide,
      @NonNull CounterBinding headerInfo, @NonNull TextView titleView,
      @NonNull Guideline bottomGuide, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull AppCompatButton actionButton,
      @NonNull ImageView avatarView, @NonNull NestedScrollView contentScroll,
      @NonNull TextView nameLabel, @NonNull TextView emailLabel, @NonNull TextView phoneLabel,
      @NonNull TextView addressLabel, @NonNull TextView bioLabel, @NonNull Guideline endGuide,
      @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.topGuide = topGuide;
    this.headerInfo = headerInfo;
    this.titleView = titleView;
    this.bottomGuide = bottomGuide;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.contentScroll = contentScroll;
    this.nameLabel = nameLabel;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.addressLabel = addressLabel;
    this.bioLabel = bioLabel;
    this.endGuide = endGuide;
    this.footerLabel = footerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets layout params for parent without being added; the addView
    // call attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id unchanged, so the code after it knows which
    // view was missing.
    missingId: {
      id = Ids.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = Ids.header_info;
      View headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }
      // Runs only after header_info was found non-null, and before profile_title is checked, so
      // the CounterBinding is built even if a later lookup fails.
      CounterBinding binding_headerInfo = CounterBinding.bind(headerInfo);

      id = Ids.profile_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = Ids.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Ids.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = Ids.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = Ids.profile_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The lookup searches every descendant of the root, so views placed inside this scroll
      // container are still found from the root.
      id = Ids.scroll_view;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = Ids.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = Ids.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = Ids.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = Ids.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = Ids.bio_label;
      TextView bioLabel = ViewBindings.findChildViewById(rootView, id);
      if (bioLabel == null) {
        break missingId;
      }

      id = Ids.end_guide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = Ids.profile_footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // rootView is cast rather than searched for, because findChildViewById never matches the
      // root itself; a root that is not a ConstraintLayout throws ClassCastException.
      return new ProfileBinding((ConstraintLayout) rootView, topGuide, binding_headerInfo, titleView,
          bottomGuide, firstLabel, secondLabel, thirdLabel, actionButton, avatarView, contentScroll,
          nameLabel, emailLabel, phoneLabel, addressLabel, bioLabel, endGuide, footerLabel);
    }
    // Example: if email_label is absent, id still holds Ids.email_label when this line runs, and
    // the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
