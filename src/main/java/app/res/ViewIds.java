package app.res;

import com.obrevik.budapest13.R;

/** View ids that the bindings in app.ui.binding2 look up. */
public final class ViewIds {
  public static final int ticketTitleView = R.id.ticketTitleView;
  public static final int ticketIconView = R.id.ticketIconView;
  public static final int divider = R.id.divider;
  public static final int toolbar = R.id.toolbar;
  public static final int eventScrollView = R.id.eventScrollView;
  public static final int eventRecyclerView = R.id.eventRecyclerView;
  public static final int eventDivider = R.id.eventDivider;
  public static final int eventTitleView = R.id.eventTitleView;
  public static final int eventDateView = R.id.eventDateView;
  public static final int eventPriceView = R.id.eventPriceView;
  public static final int eventTagsGroup = R.id.eventTagsGroup;
  public static final int eventContainer = R.id.eventContainer;
  public static final int eventMapView = R.id.eventMapView;
  public static final int eventInfoContainer = R.id.eventInfoContainer;
  public static final int eventCategoryGroup = R.id.eventCategoryGroup;
  public static final int eventDescriptionView = R.id.eventDescriptionView;
  public static final int eventFirstChip = R.id.eventFirstChip;
  public static final int eventSecondChip = R.id.eventSecondChip;
  public static final int eventProgressBar = R.id.eventProgressBar;
  public static final int eventContentGroup = R.id.eventContentGroup;
  public static final int eventFooterTextView = R.id.eventFooterTextView;
  public static final int eventFooterButtonView = R.id.eventFooterButtonView;
  public static final int searchAutoCompleteField = R.id.searchAutoCompleteField;
  public static final int searchInputLayout = R.id.searchInputLayout;
  public static final int searchArrowIcon = R.id.searchArrowIcon;
  public static final int searchChipGroup = R.id.searchChipGroup;
  public static final int searchLabelView = R.id.searchLabelView;
  public static final int searchHintView = R.id.searchHintView;
  public static final int galleryImageOne = R.id.galleryImageOne;
  public static final int galleryImageTwo = R.id.galleryImageTwo;
  public static final int galleryImageThree = R.id.galleryImageThree;
  public static final int galleryPager = R.id.galleryPager;
  public static final int galleryCounterView = R.id.galleryCounterView;
  public static final int galleryIndicator = R.id.galleryIndicator;
  public static final int galleryCoordinator = R.id.galleryCoordinator;
  public static final int mainCoordinatorLayout = R.id.mainCoordinatorLayout;
  public static final int mainFab = R.id.mainFab;
  public static final int mainTitleView = R.id.mainTitleView;
  public static final int mainFrameLayout = R.id.mainFrameLayout;
  public static final int mainRecyclerView = R.id.mainRecyclerView;
  public static final int mainContentContainer = R.id.mainContentContainer;
  public static final int mainChipGroup = R.id.mainChipGroup;
  public static final int mainFirstChip = R.id.mainFirstChip;
  public static final int mainSecondChip = R.id.mainSecondChip;
  public static final int mainMapView = R.id.mainMapView;
  public static final int mainContainerTwo = R.id.mainContainerTwo;
  public static final int mainSwipeRefresh = R.id.mainSwipeRefresh;
}
