package hg;

import com.obrevik.budapest13.R;

/** Strings of the coupon usage statistics screen. */
public final class StringIds {
  public static final int toolbarTitle = R.string.couponStatistics;
  public static final int openLabel = R.string.couponHistoryOpen;
  public static final int closedLabel = R.string.couponHistoryClose;
  public static final int hufDiscount = R.string.couponHufDiscount;
  public static final int percentageDiscount = R.string.couponPercentageDiscount;
}
