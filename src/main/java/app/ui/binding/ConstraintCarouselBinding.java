/*
 * Inflates or binds the carousel layout: a ConstraintLayout root holding a RecyclerView under
 * ViewIds.recyclerView and a CarouselRecyclerview under ViewIds.carousel. bind() checks the two
 * children in that order and stops at the first one missing, so the error message names only that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import resources.LayoutIds;
import resources.ViewIds;

public final class ConstraintCarouselBinding implements ViewBinding {
  /**
   * The root itself under a second public name, so layout and getRoot() return the same object.
   */
  public final ConstraintLayout layout;

  private final ConstraintLayout rootView;

  public final RecyclerView dashboardCards;

  public final CarouselRecyclerview dashboardCarousel;

  private ConstraintCarouselBinding(ConstraintLayout rootView,
      ConstraintLayout layout, RecyclerView recyclerView,
      CarouselRecyclerview carousel) {
    this.rootView = rootView;
    this.layout = layout;
    this.dashboardCards = recyclerView;
    this.dashboardCarousel = carousel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintCarouselBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout params without
    // attaching twice; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintCarouselBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that isn't a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if the RecyclerView is found but the carousel is not, id now holds
      // ViewIds.carousel and the thrown message names that resource.
      id = ViewIds.carousel;
      CarouselRecyclerview carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      return new ConstraintCarouselBinding((ConstraintLayout) rootView, layout, recyclerView,
          carousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
