package res;

import com.obrevik.budapest13.R;

/** Strings of the coupon code reader. */
public final class StringIds {
  public static final int cancelAction = R.string.cancel;
  public static final int validateAction = R.string.couponValidate;
  public static final int scanAgainAction = R.string.couponScanAgain;
  public static final int statisticsAction = R.string.couponStatistics;
  public static final int validCouponLabel = R.string.couponValid;
  public static final int invalidCouponLabel = R.string.couponInvalid;
}
