package res;

import com.obrevik.budapest13.R;

/** Drawables of the coupon code reader. */
public final class DrawableIds {
  public static final int navigationIcon = R.drawable.ic_arrow_back;
  public static final int validCoupon = R.drawable.coupon_valid;
  public static final int invalidCoupon = R.drawable.coupon_invalid;
}
