package billingui;

import com.obrevik.budapest13.R;

/** Menu of the billing QR screen. */
public final class MenuIds {
    public static final int qrMenu = R.menu.billing_qr;
}
