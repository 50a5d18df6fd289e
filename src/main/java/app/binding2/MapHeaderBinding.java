/*
 * Binds a screen that places a map under a details section. inflate creates
 * LayoutIds.map_header_layout, and bind finds the mapHeader child and passes it to
 * DetailsBinding.bind. bind then finds the coordinator, map, frame and footer. The overlay field
 * is not looked up: it receives the root view itself. Any missing ID, in this layout or inside the
 * details section, ends binding with a NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import parking.res.Ids;
import app.resources.LayoutIds;

public final class MapHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A full DetailsBinding built from the mapHeader child. Its twenty-five required children must
   * all be present for this binding to exist.
   */
  @NonNull
  public final DetailsBinding detailsBinding;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frame;

  /**
   * The binding only holds the MapView and makes no lifecycle calls on it. The MapView lifecycle
   * callbacks, such as onCreate and onResume, must still be forwarded to it by the owner.
   */
  @NonNull
  public final MapView map;

  /**
   * Holds the same object that getRoot returns, because bind passes the cast root here.
   */
  @NonNull
  public final ConstraintLayout overlay;

  private MapHeaderBinding(@NonNull ConstraintLayout root, @NonNull DetailsBinding detailsBinding,
      @NonNull CoordinatorLayout coordinator, @NonNull MapView map,
      @NonNull ConstraintLayout overlay, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout footer) {
    this.root = root;
    this.detailsBinding = detailsBinding;
    this.coordinator = coordinator;
    this.map = map;
    this.overlay = overlay;
    this.frame = frame;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; addView below attaches the view only when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.map_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = Ids.mapHeader;
      // Found as a plain View. DetailsBinding.bind casts it to NestedScrollView, so a child of any
      // other type throws ClassCastException from that nested call.
      View mapHeader = ViewBindings.findChildViewById(rootView, id);
      if (mapHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a child missing inside the details section is
      // reported before any ID of this layout that comes later.
      DetailsBinding binding_mapHeader = DetailsBinding.bind(mapHeader);

      id = Ids.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = Ids.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // This cast happens partway through the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException before frame and footer are checked.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = Ids.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = Ids.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // body is passed in the overlay position, so overlay and root hold the same
      // ConstraintLayout.
      return new MapHeaderBinding((ConstraintLayout) rootView, binding_mapHeader, coordinator, map,
          body, frame, footer);
    }
    // Example: if the footer is missing, the details section, coordinator, map and frame have all
    // been bound, and the message names Ids.footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
