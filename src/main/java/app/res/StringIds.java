/*
 * Constants for the error title and message resource ids: one copied from the library R class, one
 * given as a literal.
 */
package app.res;

public final class StringIds {
  public static final int errorTitle = com.obrevik.budapest13.R.menu.edit_dashboard_menu;

  public static final int errorMessage = 2131689479;
}
