package productowner.contract;

/** Themes of the transport ticket dialogs. */
public final class ThemeIds {
    public static final int datePicker = android.R.style.Theme_DeviceDefault_Light_Dialog;
}
