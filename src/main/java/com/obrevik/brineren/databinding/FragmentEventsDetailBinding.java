package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import at.blogc.android.views.ExpandableTextView;
import com.obrevik.common.gallery.GalleryViewPager;
import me.relex.circleindicator.CircleIndicator;

/** Binding of fragment_events_detail.xml. */
public final class FragmentEventsDetailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final ImageView placeholderImage;
  public final GalleryViewPager programGallery;
  public final ImageView pagingArrowBack;
  public final ImageView pagingArrowForward;
  public final CircleIndicator eventGalleryIndicator;
  public final NestedScrollView scrollView;
  public final LinearLayout bottomSheetContainer;
  public final TextView titleText;
  public final TextView programTypeLabel;
  public final TextView programType;
  public final ImageView backIcon;
  public final TextView captionText;
  public final TextView summaryText;
  public final ExpandableTextView programDescription;
  public final TextView showMoreOrLess;
  public final TextView eventsLabel;
  public final TextView eventNumber;
  public final TextView noEventsTextView;
  public final RecyclerView listEvents;

  private FragmentEventsDetailBinding(CoordinatorLayout rootView, ImageView placeholderImage, GalleryViewPager programGallery, ImageView pagingArrowBack, ImageView pagingArrowForward, CircleIndicator eventGalleryIndicator, NestedScrollView scrollView, LinearLayout bottomSheetContainer, TextView titleText, TextView programTypeLabel, TextView programType, ImageView backIcon, TextView captionText, TextView summaryText, ExpandableTextView programDescription, TextView showMoreOrLess, TextView eventsLabel, TextView eventNumber, TextView noEventsTextView, RecyclerView listEvents) {
    this.rootView = rootView;
    this.placeholderImage = placeholderImage;
    this.programGallery = programGallery;
    this.pagingArrowBack = pagingArrowBack;
    this.pagingArrowForward = pagingArrowForward;
    this.eventGalleryIndicator = eventGalleryIndicator;
    this.scrollView = scrollView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.titleText = titleText;
    this.programTypeLabel = programTypeLabel;
    this.programType = programType;
    this.backIcon = backIcon;
    this.captionText = captionText;
    this.summaryText = summaryText;
    this.programDescription = programDescription;
    this.showMoreOrLess = showMoreOrLess;
    this.eventsLabel = eventsLabel;
    this.eventNumber = eventNumber;
    this.noEventsTextView = noEventsTextView;
    this.listEvents = listEvents;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_events_detail, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentEventsDetailBinding bind(View view) {
    CoordinatorLayout root = (CoordinatorLayout) view;
    return new FragmentEventsDetailBinding(root, (ImageView) root.findViewById(R.id.placeholderImage), (GalleryViewPager) root.findViewById(R.id.programGallery), (ImageView) root.findViewById(R.id.pagingArrowBack), (ImageView) root.findViewById(R.id.pagingArrowForward), (CircleIndicator) root.findViewById(R.id.eventGalleryIndicator), (NestedScrollView) root.findViewById(R.id.scrollView), (LinearLayout) root.findViewById(R.id.bottomSheetContainer), (TextView) root.findViewById(R.id.titleText), (TextView) root.findViewById(R.id.programTypeLabel), (TextView) root.findViewById(R.id.programType), (ImageView) root.findViewById(R.id.backIcon), (TextView) root.findViewById(R.id.captionText), (TextView) root.findViewById(R.id.summaryText), (ExpandableTextView) root.findViewById(R.id.programDescription), (TextView) root.findViewById(R.id.showMoreOrLess), (TextView) root.findViewById(R.id.eventsLabel), (TextView) root.findViewById(R.id.eventNumber), (TextView) root.findViewById(R.id.noEventsTextView), (RecyclerView) root.findViewById(R.id.listEvents));
  }
}
