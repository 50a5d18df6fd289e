/*
 * Holds one menu resource id, set when the class is initialised.
 */
package app.resources2;

public final class IconIds {
  public static final int resourceId;

  static {
    resourceId = com.obrevik.budapest13.R.menu.menu_vignette_start;
  }
}
