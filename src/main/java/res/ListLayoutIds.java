package res;

import com.obrevik.budapest13.R;

/** Layouts of the coupon code reader. */
public final class ListLayoutIds {
  public static final int appBar = R.layout.app_bar;
}
