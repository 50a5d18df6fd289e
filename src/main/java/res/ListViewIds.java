package res;

import com.obrevik.budapest13.R;

/** View and menu item ids of the coupon code reader. */
public final class ListViewIds {
  public static final int toolbar = R.id.toolbar;
  public static final int statisticsItem = R.id.statisticsItem;
}
