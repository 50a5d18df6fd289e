package app.citycard.di;

/**
 * Fixed resource id; must match the id assigned in the generated resource table.
 */
public final class ColorResIds {
  public static final int colorPrimary = 2130903040;
}
