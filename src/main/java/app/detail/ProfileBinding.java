/*
 * Binds the profile layout to typed fields. inflate builds the view tree from
 * DetailLayoutIds.profile and hands its root to bind. bind looks up twenty child views by id and
 * passes them, with the root cast to NestedScrollView, to the private constructor. bind stops at
 * the first lookup that returns null and throws a NullPointerException naming that view's
 * resource, so a returned ProfileBinding has every field set. Instances hold only these final
 * references, and getRoot returns the same view that bind received.
 */
package app.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import binding.BindingViews;
import binding.LayoutBinding;
import com.google.android.material.chip.Chip;
import app.resources.DetailLayoutIds;
import app.resources.DetailViewIds;

/**
 * Each public field is the child view whose DetailViewIds id has the matching name. The root is
 * kept private and reached through getRoot.
 */
public final class ProfileBinding implements LayoutBinding {
  /**
   * The field is typed as NestedScrollView, so the profile layout's root element must be that
   * class or bind fails on its cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  @NonNull
  public final Chip chip;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final ImageView tenthImage;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * and no field can hold null. Parameters are positional and must stay in the same order as the
   * arguments in bind's return statement.
   */
  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull Button button,
      @NonNull TextView title, @NonNull Chip chip, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull View thirdDivider, @NonNull View fourthDivider, @NonNull View fifthDivider,
      @NonNull ConstraintLayout contentLayout, @NonNull HorizontalScrollView scrollView,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull ImageView ninthImage, @NonNull ImageView tenthImage) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.chip = chip;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
  }

  /**
   * Returns the same view object bind was called with, narrowed to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false even when attachToParent is true, so the
   * inflater can still use parent to build the root's layout params, and the root is then added by
   * hand. parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DetailLayoutIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if the inflated layout lacks a required id, the exception is
    // thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Views are checked in the order written below, so when several are missing only the first one
   * in this order is reported. For example, with both chip and tenthImage absent, the error names
   * chip, because it is checked third.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // The labeled block gives every failed check one shared error path. The normal exit is the
    // return inside the block, so reaching the code after it means some lookup broke out.
    missingId: {
      id = DetailViewIds.button;
      Button button = BindingViews.findChildView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = DetailViewIds.title;
      TextView title = BindingViews.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = DetailViewIds.chip;
      Chip chip = BindingViews.findChildView(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = DetailViewIds.firstImage;
      ImageView firstImage = BindingViews.findChildView(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DetailViewIds.secondImage;
      ImageView secondImage = BindingViews.findChildView(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DetailViewIds.thirdImage;
      ImageView thirdImage = BindingViews.findChildView(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DetailViewIds.fourthImage;
      ImageView fourthImage = BindingViews.findChildView(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = DetailViewIds.fifthImage;
      ImageView fifthImage = BindingViews.findChildView(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = DetailViewIds.firstDivider;
      View firstDivider = BindingViews.findChildView(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = DetailViewIds.secondDivider;
      View secondDivider = BindingViews.findChildView(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = DetailViewIds.thirdDivider;
      View thirdDivider = BindingViews.findChildView(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = DetailViewIds.fourthDivider;
      View fourthDivider = BindingViews.findChildView(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = DetailViewIds.fifthDivider;
      View fifthDivider = BindingViews.findChildView(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = DetailViewIds.contentLayout;
      ConstraintLayout contentLayout = BindingViews.findChildView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DetailViewIds.scrollView;
      HorizontalScrollView scrollView = BindingViews.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = DetailViewIds.sixthImage;
      ImageView sixthImage = BindingViews.findChildView(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = DetailViewIds.seventhImage;
      ImageView seventhImage = BindingViews.findChildView(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = DetailViewIds.eighthImage;
      ImageView eighthImage = BindingViews.findChildView(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = DetailViewIds.ninthImage;
      ImageView ninthImage = BindingViews.findChildView(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = DetailViewIds.tenthImage;
      ImageView tenthImage = BindingViews.findChildView(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      // The root is cast, not looked up by id, so a root of another class throws
      // ClassCastException here, only after all twenty lookups have passed.
      return new ProfileBinding((NestedScrollView) rootView, button, title, chip, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, firstDivider, secondDivider, thirdDivider,
          fourthDivider, fifthDivider, contentLayout, scrollView, sixthImage, seventhImage,
          eighthImage, ninthImage, tenthImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
