package hg;

import com.obrevik.budapest13.R;

/** Layouts of the coupon usage statistics screen. */
public final class ListLayoutIds {
  public static final int appBar = R.layout.app_bar;
}
