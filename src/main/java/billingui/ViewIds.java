package billingui;

import com.obrevik.budapest13.R;

/** View and menu item ids of the billing QR screen. */
public final class ViewIds {
    public static final int brightnessToggle = R.id.brightnessToggle;
    public static final int toolbar = R.id.toolbar;
}
