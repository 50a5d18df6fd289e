package app.res;

import com.obrevik.budapest13.R;

/** View ids that the bindings in app.ui.binding2 look up. */
public final class ViewIds {
  public static final int ticketTitleView = R.id.ticketTitleView;
  public static final int ticketIconView = R.id.ticketIconView;
  public static final int divider = R.id.divider;
  public static final int toolbar = R.id.toolbar;
  public static final int searchAutoCompleteField = R.id.searchAutoCompleteField;
  public static final int searchInputLayout = R.id.searchInputLayout;
  public static final int searchArrowIcon = R.id.searchArrowIcon;
  public static final int searchChipGroup = R.id.searchChipGroup;
  public static final int searchLabelView = R.id.searchLabelView;
  public static final int searchHintView = R.id.searchHintView;
}
