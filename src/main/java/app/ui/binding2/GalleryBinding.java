/*
 * Holds typed references to the views of the gallery layout: three image views, a pager, a counter
 * text, a circle indicator and a coordinator. inflate builds LayoutIds.gallery and hands the root
 * to bind. bind finds each child by id in order, and the first missing id ends in a
 * NullPointerException that names it. The root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevik.common.gallery.GalleryViewPager;

import me.relex.circleindicator.CircleIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GalleryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final GalleryViewPager pager;

  public final TextView counterView;

  public final CircleIndicator indicator;

  public final CoordinatorLayout coordinator;

  /**
   * Not looked up by id: bind assigns the root itself here, so container and getRoot return the
   * same object.
   */
  public final ConstraintLayout container;

  private GalleryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageOne, @NonNull final ImageView imageTwo,
      @NonNull final ImageView imageThree, @NonNull final GalleryViewPager pager,
      @NonNull final TextView counterView, @NonNull final CircleIndicator indicator,
      @NonNull final CoordinatorLayout coordinator,
      @NonNull final ConstraintLayout container) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.pager = pager;
    this.counterView = counterView;
    this.indicator = indicator;
    this.coordinator = coordinator;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent. The parent still supplies layout params.
    final View root = inflater.inflate(LayoutIds.gallery, parent, false
    );
    // A parent must be supplied when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup that fails breaks to the error report after this block. Only a full set of
    // views reaches the return inside it.
    missingId: {
      id = ViewIds.galleryImageOne;
      final ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries the id. The remaining ids are then not searched.
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.galleryImageTwo;
      final ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.galleryImageThree;
      final ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.galleryPager;
      final GalleryViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.galleryCounterView;
      final TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = ViewIds.galleryIndicator;
      final CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.galleryCoordinator;
      final CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // The cast comes after the seven lookups, so a root of another type throws
      // ClassCastException only once those views are found.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      // The root is cast again for rootView, so rootView and container are one object.
      return new GalleryBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree, pager, counterView, indicator, coordinator, container);
    }
    // id keeps the value of the lookup that failed, for example galleryIndicator if the indicator
    // is absent. getResourceName converts it into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
