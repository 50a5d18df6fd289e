/*
 * Holds a literal style resource id and the platform's light dialog theme id.
 */
package app.resources2;

public final class StyleIds {
  public static final int styleResourceId;
  public static final int datePickerDialog = android.R.style.Theme_DeviceDefault_Light_Dialog;

  static {
    styleResourceId = 2132017481;
  }
}
