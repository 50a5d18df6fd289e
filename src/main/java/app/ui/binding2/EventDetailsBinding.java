/*
 * Holds typed references to the views of the event details layout, found once so that callers can
 * reach them without repeated lookups. inflate builds the layout from LayoutIds.eventDetails, adds
 * it to a parent if asked, and passes the root to bind. bind looks up each required child by id in
 * a fixed order. It then returns a binding holding all of them, or throws a NullPointerException
 * naming the first id it could not find. The root must be a NestedScrollView, because bind casts
 * it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obrevik.common.MapViewInScrollView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class EventDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView and returned by getRoot.
   */
  private final NestedScrollView rootView;

  public final ScrollView scrollView;

  public final RecyclerView contactsList;

  public final View divider;

  public final TextView titleView;

  public final TextView dateView;

  /**
   * Filled from the view with id eventPriceView. Other fields also differ from their source ids:
   * reportMapWrapper comes from eventInfoContainer and reportResponseLabel from
   * eventFooterButtonView. To match a field to its view, follow bind, not the field name.
   */
  public final TextView reportRatingDescription;

  public final ChipGroup tagsGroup;

  public final ConstraintLayout container;

  /**
   * Not found by id: this is the root view itself, the same object that getRoot returns.
   */
  public final NestedScrollView nestedScroll;

  public final MapViewInScrollView mapView;

  public final LinearLayout reportMapWrapper;

  public final ChipGroup categoryGroup;

  public final TextView reportDescription;

  public final Chip firstChip;

  public final Chip secondChip;

  public final ProgressBar reportRatingProgressBar;

  public final Group reportRatingViewGroup;

  public final TextView reportResponse;

  public final TextView reportResponseLabel;

  /**
   * Private, so instances come only from bind, which passes every view already checked for null.
   * Positional arguments are stored under different field names; keep the order in bind's call in
   * step with this parameter list.
   */
  private EventDetailsBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ScrollView scrollView, @NonNull final RecyclerView recyclerView,
      @NonNull final View divider, @NonNull final TextView titleView,
      @NonNull final TextView dateView, @NonNull final TextView priceView,
      @NonNull final ChipGroup tagsGroup, @NonNull final ConstraintLayout container,
      @NonNull final NestedScrollView nestedScroll, @NonNull final MapViewInScrollView mapView,
      @NonNull final LinearLayout infoContainer, @NonNull final ChipGroup categoryGroup,
      @NonNull final TextView descriptionView, @NonNull final Chip firstChip,
      @NonNull final Chip secondChip, @NonNull final ProgressBar progressBar,
      @NonNull final Group contentGroup, @NonNull final TextView footerTextView,
      @NonNull final TextView footerButtonView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.contactsList = recyclerView;
    this.divider = divider;
    this.titleView = titleView;
    this.dateView = dateView;
    this.reportRatingDescription = priceView;
    this.tagsGroup = tagsGroup;
    this.container = container;
    this.nestedScroll = nestedScroll;
    this.mapView = mapView;
    this.reportMapWrapper = infoContainer;
    this.categoryGroup = categoryGroup;
    this.reportDescription = descriptionView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.reportRatingProgressBar = progressBar;
    this.reportRatingViewGroup = contentGroup;
    this.reportResponse = footerTextView;
    this.reportResponseLabel = footerButtonView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for it, but attachToRoot is
    // false. With true, inflate would return the parent instead of the layout root, and bind would
    // then search the wrong tree.
    final View root = inflater.inflate(LayoutIds.eventDetails, parent, false
    );
    // With attachToParent true a parent must be supplied, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error report below it. The
    // block's only normal exit is the return at its end, which needs every view to have been
    // found.
    missingId: {
      id = ViewIds.eventScrollView;
      final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant has the id. The first missing view stops
      // the sequence, so later ids are not looked up.
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.eventRecyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.eventDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.eventTitleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.eventDateView;
      final TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ViewIds.eventPriceView;
      final TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.eventTagsGroup;
      final ChipGroup tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = ViewIds.eventContainer;
      final ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast here, after the eight lookups above have succeeded. A root of another
      // type therefore throws ClassCastException only if those eight views exist.
      final NestedScrollView nestedScroll = (NestedScrollView) rootView;

      id = ViewIds.eventMapView;
      final MapViewInScrollView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.eventInfoContainer;
      final LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ViewIds.eventCategoryGroup;
      final ChipGroup categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = ViewIds.eventDescriptionView;
      final TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.eventFirstChip;
      final Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = ViewIds.eventSecondChip;
      final Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = ViewIds.eventProgressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.eventContentGroup;
      final Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ViewIds.eventFooterTextView;
      final TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = ViewIds.eventFooterButtonView;
      final TextView footerButtonView = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and nestedScroll hold
      // the same object.
      return new EventDetailsBinding((NestedScrollView) rootView, scrollView, recyclerView, divider, titleView, dateView, priceView, tagsGroup, container, nestedScroll, mapView, infoContainer, categoryGroup, descriptionView, firstChip, secondChip, progressBar, contentGroup, footerTextView, footerButtonView);
    }
    // id still holds the value set just before the failed lookup; for example, when the map view
    // is absent this names eventMapView. getResourceName turns that id into its full resource
    // name.
    final String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding ever holds a null field, which keeps the @NonNull fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
