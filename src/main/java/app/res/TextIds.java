/*
 * Constants for three text style resource ids: two given as literals and one copied from the
 * library R class.
 */
package app.res;

public final class TextIds {
  public static final int titleStyle = 2131951963;

  public static final int bodyStyle = com.obrevik.budapest13.R.string.dashboard_order_saved;

  public static final int captionStyle = 2131951970;
}
