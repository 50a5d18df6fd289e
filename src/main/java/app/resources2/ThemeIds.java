package app.resources2;

/**
 * Fixed resource ids; they must match the generated resource table or lookups resolve to the wrong
 * entry.
 */
public final class ThemeIds {
  public static final int resourceIdFirst;

  public static final int resourceIdSecond;

  public static final int resourceIdThird;

  public static final int resourceIdFourth;

  static {
    resourceIdFirst = 2131100736;
    resourceIdSecond = 2131100737;
    resourceIdThird = 2131100775;
    resourceIdFourth = 2131100777;
  }
}
