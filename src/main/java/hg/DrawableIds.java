package hg;

import com.obrevik.budapest13.R;

/** Drawables of the coupon usage statistics screen. */
public final class DrawableIds {
  public static final int navigationIcon = R.drawable.ic_arrow_back;
  public static final int openIcon = R.drawable.coupon_history_open;
  public static final int closedIcon = R.drawable.coupon_history_closed;
}
