package ids;

import com.obrevik.budapest13.R;

/** Strings that the banner's dashboard card names. */
public final class StringIds {
  public static final int bannerTitle = R.string.banner_title;
}
