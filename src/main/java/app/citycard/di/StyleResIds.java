package app.citycard.di;

public final class StyleResIds {
  /**
   * Fixed style resource id; must match the generated resource table.
   */
  public static final int styleResA = 2132017481;
}
