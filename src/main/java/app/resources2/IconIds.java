package app.resources2;

/**
 * Holds one fixed resource id that must stay in step with the generated resources.
 */
public final class IconIds {
  public static final int resourceId;

  static {
    resourceId = 2131689481;
  }
}
