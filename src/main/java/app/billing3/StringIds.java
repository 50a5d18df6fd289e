/*
 * Integer id constants: three copy entries from the generated R class, one a menu and two strings,
 * while two are integer literals written in place.
 */
package app.billing3;

import com.obrevik.budapest13.R;

/** Resource ids referenced by the billing screens. */
public final class StringIds {
    public static final int stringTitle = R.menu.billing_details;

    public static final int stringSubtitle = 2131689473;

    public static final int stringHint = 2131689474;

    public static final int label = R.string.billingShortcutLabel;

    public static final int toolbarTitle = R.string.billingQrTitle;
}
