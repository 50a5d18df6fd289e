/*
 * Holds typed references to the views of the main screen layout: a map, a list, chips, a floating
 * action button, a swipe refresh container and several layouts. inflate builds
 * LayoutIds.mainScreen and passes the root to bind. bind looks up each child by id in a fixed
 * order. It returns a binding only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a CoordinatorLayout, because
 * bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MainScreenBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout and returned by getRoot.
   */
  private final CoordinatorLayout rootView;

  /**
   * Found among the root's descendants by the mainCoordinatorLayout id, unlike coordinatorAlt,
   * which is the root itself.
   */
  public final CoordinatorLayout coordinator;

  /**
   * Looked up with the plain divider id, the same id that TicketItemBinding uses. Renaming that id
   * affects both bindings.
   */
  public final View separator;

  public final FloatingActionButton fab;

  public final TextView titleView;

  public final FrameLayout frameLayout;

  public final RecyclerView recyclerView;

  public final ConstraintLayout contentContainer;

  public final ChipGroup chipGroup;

  public final Chip firstChip;

  public final Chip secondChip;

  /**
   * Assigned from the root rather than found by id, so it is the same object getRoot returns.
   */
  public final CoordinatorLayout coordinatorAlt;

  public final MapView mapView;

  public final ConstraintLayout containerTwo;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; only bind creates instances, and it passes each view after its null check. The
   * argument order in bind's call must follow this parameter list.
   */
  private MainScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout coordinator, @NonNull final View separator,
      @NonNull final FloatingActionButton fab, @NonNull final TextView titleView,
      @NonNull final FrameLayout frameLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final ConstraintLayout contentContainer, @NonNull final ChipGroup chipGroup,
      @NonNull final Chip firstChip, @NonNull final Chip secondChip,
      @NonNull final CoordinatorLayout coordinatorAlt, @NonNull final MapView mapView,
      @NonNull final ConstraintLayout containerTwo,
      @NonNull final SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.separator = separator;
    this.fab = fab;
    this.titleView = titleView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.contentContainer = contentContainer;
    this.chipGroup = chipGroup;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.coordinatorAlt = coordinatorAlt;
    this.mapView = mapView;
    this.containerTwo = containerTwo;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. Passing the
    // parent still lets the inflater build layout params for it.
    final View root = inflater.inflate(LayoutIds.mainScreen, parent, false
    );
    // attachToParent true needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error report. The return at the
    // block's end is reached only when every lookup succeeded.
    missingId: {
      id = ViewIds.mainCoordinatorLayout;
      final CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById gives null when no descendant has the id. Lookups after the first miss
      // are skipped.
      if (coordinator == null) {
        break missingId;
      }

      id = ViewIds.divider;
      final View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.mainFab;
      final FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.mainTitleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.mainFrameLayout;
      final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.mainRecyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mainContentContainer;
      final ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.mainChipGroup;
      final ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.mainFirstChip;
      final Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = ViewIds.mainSecondChip;
      final Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      // The root is cast here, after ten lookups. A root of another type fails with
      // ClassCastException only once those ten views are present.
      final CoordinatorLayout coordinatorAlt = (CoordinatorLayout) rootView;

      id = ViewIds.mainMapView;
      final MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.mainContainerTwo;
      final ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = ViewIds.mainSwipeRefresh;
      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and coordinatorAlt hold the same object.
      return new MainScreenBinding((CoordinatorLayout) rootView, coordinator, separator, fab, titleView, frameLayout, recyclerView, contentContainer, chipGroup, firstChip, secondChip, coordinatorAlt, mapView, containerTwo, swipeRefresh);
    }
    // id is the one whose lookup just failed; for instance, a missing swipe refresh layout yields
    // mainSwipeRefresh. getResourceName turns it into the full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps any binding from holding a null in its @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
