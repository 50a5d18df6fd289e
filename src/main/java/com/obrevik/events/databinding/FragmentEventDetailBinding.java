package com.obrevik.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.blogc.android.views.ExpandableTextView;
import com.obrevik.common.gallery.GalleryViewPager;
import com.obrevik.events.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * View binding for fragment_event_detail: the gallery over a bottom sheet with the program's
 * header, description and sessions.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ImageView placeholderImage;

  public final GalleryViewPager programGallery;

  public final ImageView pagingArrowBack;

  public final ImageView pagingArrowForward;

  public final CircleIndicator eventGalleryIndicator;

  public final NestedScrollView bottomSheetView;

  public final LinearLayout bottomSheetContainer;

  public final TextView programName;

  public final ImageView programTypeIcon;

  public final TextView programType;

  public final ImageView locationIcon;

  public final TextView locationText;

  public final TextView eventDateText;

  public final ExpandableTextView programDescription;

  public final TextView showMoreOrLess;

  public final TextView eventsLabel;

  public final TextView eventNumber;

  public final TextView noEventsTextView;

  public final RecyclerView listEvents;

  private FragmentEventDetailBinding(CoordinatorLayout rootView, View[] v) {
    this.rootView = rootView;
    this.placeholderImage = (ImageView) v[0];
    this.programGallery = (GalleryViewPager) v[1];
    this.pagingArrowBack = (ImageView) v[2];
    this.pagingArrowForward = (ImageView) v[3];
    this.eventGalleryIndicator = (CircleIndicator) v[4];
    this.bottomSheetView = (NestedScrollView) v[5];
    this.bottomSheetContainer = (LinearLayout) v[6];
    this.programName = (TextView) v[7];
    this.programTypeIcon = (ImageView) v[8];
    this.programType = (TextView) v[9];
    this.locationIcon = (ImageView) v[10];
    this.locationText = (TextView) v[11];
    this.eventDateText = (TextView) v[12];
    this.programDescription = (ExpandableTextView) v[13];
    this.showMoreOrLess = (TextView) v[14];
    this.eventsLabel = (TextView) v[15];
    this.eventNumber = (TextView) v[16];
    this.noEventsTextView = (TextView) v[17];
    this.listEvents = (RecyclerView) v[18];
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentEventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventDetailBinding bind(View rootView) {
    int[] ids = {R.id.placeholderImage, R.id.programGallery, R.id.pagingArrowBack,
        R.id.pagingArrowForward, R.id.eventGalleryIndicator, R.id.bottomSheetView,
        R.id.bottomSheetContainer, R.id.programName, R.id.programTypeIcon, R.id.programType,
        R.id.locationIcon, R.id.locationText, R.id.eventDateText, R.id.programDescription,
        R.id.showMoreOrLess, R.id.eventsLabel, R.id.eventNumber, R.id.noEventsTextView,
        R.id.listEvents};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentEventDetailBinding((CoordinatorLayout) rootView, views);
  }
}
