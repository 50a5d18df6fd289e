package app.ids;

import com.obrevik.budapest13.R;

/** Text ids of the menu items that a banner's survey link opens. */
public final class MenuItemTextIds {
  public static final int survey = R.string.menuItemSurvey;
  public static final int oneTimeSurvey = R.string.menuItemSurveyOneTime;
  public static final int repeatableSurvey = R.string.menuItemSurveyRepeatable;
}
