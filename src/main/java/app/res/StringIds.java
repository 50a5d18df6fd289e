package app.res;

public final class StringIds {
  /**
   * Resource ID constants; kept in line with the resource table they refer to.
   */
  public static final int errorTitle = 2131689478;

  public static final int errorMessage = 2131689479;
}
