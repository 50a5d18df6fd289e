/*
 * Holds theme resource ids: four literal ids set in the static initializer, plus the text colour
 * ids and background drawable ids for vignette items and headers.
 */
package app.resources2;

public final class ThemeIds {
  /**
   * These four are assigned in the static block, so they are not compile-time constants and cannot
   * be used as switch case labels.
   */
  public static final int resourceIdFirst;

  public static final int resourceIdSecond;

  public static final int resourceIdThird;

  public static final int resourceIdFourth;

  public static final int itemTextColor = com.obrevik.budapest13.R.color.vignette_item_text;
  public static final int headerTextColor = com.obrevik.budapest13.R.color.vignette_header_text;
  public static final int itemBackground = com.obrevik.budapest13.R.drawable.vignette_item_background;
  public static final int headerBackground = com.obrevik.budapest13.R.drawable.vignette_header_background;

  static {
    resourceIdFirst = 2131100736;
    resourceIdSecond = 2131100737;
    resourceIdThird = 2131100775;
    resourceIdFourth = 2131100777;
  }
}
