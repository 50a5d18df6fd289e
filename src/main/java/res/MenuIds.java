package res;

import com.obrevik.budapest13.R;

/** Menus of the coupon code reader. */
public final class MenuIds {
  public static final int reader = R.menu.coupon_reader;
}
