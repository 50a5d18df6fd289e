/*
 * Exposes itemSpacing as a constant copied from the com.obrevik.budapest13 R class.
 */
package app.res;

public final class DimenIds {
  public static final int itemSpacing = com.obrevik.budapest13.R.anim.item_spacing;
}
