package app.billing3;

import com.obrevik.budapest13.R;

/** View and menu item ids of the billing screens. */
public final class IdRes {
    public static final int scanQrCodeMenuItem = R.id.scanQrCodeMenuItem;
    public static final int toolbar = R.id.toolbar;
    public static final int taxIdYesOption = R.id.taxIdYesOption;
    public static final int detail_title = R.id.detail_title;
    public static final int name_text = R.id.name_text;
    public static final int detail_icon = R.id.detail_icon;
    public static final int divider = R.id.divider;
}
