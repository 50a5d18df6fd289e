package ids;

import com.obrevik.budapest13.R;

/** Dimensions that the banner carousel reads. */
public final class DimenIds {
  public static final int scrollAmount = R.dimen.banner_scroll_amount;
}
