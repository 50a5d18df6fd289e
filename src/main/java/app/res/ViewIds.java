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
}
