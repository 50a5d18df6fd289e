package hg;

import com.obrevik.budapest13.R;

/** View and menu item ids of the coupon usage statistics screen. */
public final class ListViewIds {
  public static final int toolbar = R.id.toolbar;
  public static final int back = R.id.back;
}
