package billingui;

import com.obrevik.budapest13.R;

/** App bar layout of the billing QR screen. */
public final class LayoutIds {
    public static final int appBar = R.layout.app_bar;
}
