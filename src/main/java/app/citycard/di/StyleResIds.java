package app.citycard.di;

public final class StyleResIds {
  /**
   * Fixed style resource id; must match the generated resource table.
   */
  public static final int styleResA = 2132017481;

  /** The theme of the birth date and name day pickers. */
  public static final int datePickerTheme = android.R.style.Theme_DeviceDefault_Light_Dialog;
}
