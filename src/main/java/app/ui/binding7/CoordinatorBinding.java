/*
 * Wraps a layout made of a header image, a CoordinatorLayout and a ConstraintLayout root. inflate
 * builds the layout without attaching it, adds it to the parent on request and then calls bind.
 * bind searches for only two child ids and takes the third field straight from the root. It throws
 * a NullPointerException that names the first id it does not find.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.LayoutIds;
import account.ViewIds;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as getRoot() returns; bind obtains it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private CoordinatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attach is false. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the header image is missing, the coordinator id is never looked up and the message names
    // coordinator_header_image.
    missingId: {
      id = ViewIds.coordinator_header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // both lookups succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new CoordinatorBinding((ConstraintLayout) rootView, headerImage, coordinatorLayout,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
