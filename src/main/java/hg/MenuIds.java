package hg;

import com.obrevik.budapest13.R;

/** Menus of the coupon usage statistics screen. */
public final class MenuIds {
  public static final int menu = R.menu.coupon_stats;
}
