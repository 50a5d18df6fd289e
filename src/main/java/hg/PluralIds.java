package hg;

import com.obrevik.budapest13.R;

/** Plurals of the coupon usage statistics screen. */
public final class PluralIds {
  public static final int usedCouponCount = R.plurals.couponUsedCount;
}
