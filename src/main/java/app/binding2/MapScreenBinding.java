/*
 * Binds the main map screen. inflate creates LayoutIds.map_screen_layout, and bind binds the
 * mapHeader child with ContentBinding.bind, then finds the coordinator, a progress bar, the map,
 * the frame and the footer. As in MapHeaderBinding, the overlay field holds the root view itself.
 * The first missing ID, in this layout or in the nested content, stops binding with a
 * NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import parking.res.Ids;
import app.resources.LayoutIds;

public final class MapScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Nested binding for the mapHeader child. It requires all fifteen children of ContentBinding,
   * including that class's own separate progressBar.
   */
  @NonNull
  public final ContentBinding content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MapView map;

  @NonNull
  public final ConstraintLayout overlay;

  /**
   * Filled from Ids.mapProgress. It is a different view from content.progressBar, which
   * ContentBinding finds under Ids.progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private MapScreenBinding(@NonNull ConstraintLayout root, @NonNull ContentBinding content,
      @NonNull CoordinatorLayout coordinator, @NonNull ProgressBar progressBar, @NonNull MapView map,
      @NonNull ConstraintLayout overlay, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout footer) {
    this.root = root;
    this.content = content;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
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
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent supplies layout params, and addView attaches the view only on
    // request.
    View root = inflater.inflate(LayoutIds.map_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = Ids.mapHeader;
      // The same ID that MapHeaderBinding binds as details is bound here as content.
      // ContentBinding.bind casts this child to NestedScrollView, so it must be one.
      View mapHeader = ViewBindings.findChildViewById(rootView, id);
      if (mapHeader == null) {
        break missingId;
      }
      // Runs first, so any of the fifteen nested lookups that fails is reported before the lookups
      // of this layout.
      ContentBinding binding_mapHeader = ContentBinding.bind(mapHeader);

      id = Ids.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = Ids.mapProgress;
      ProgressBar mapProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapProgress == null) {
        break missingId;
      }

      id = Ids.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Cast partway through: a root that is not a ConstraintLayout throws ClassCastException
      // before frame and footer are looked up.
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

      // mapProgress becomes the progressBar field, and body fills the overlay slot, so overlay and
      // getRoot return the same view.
      return new MapScreenBinding((ConstraintLayout) rootView, binding_mapHeader, coordinator,
          mapProgress, map, body, frame, footer);
    }
    // Example: if mapProgress is missing, the content and coordinator have been bound, the break
    // leaves id at Ids.mapProgress, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
