package app.billing3;

import com.obrevik.budapest13.R;

/** Layouts of the billing screens. */
public final class LayoutRes {
    public static final int billingDetailsAppBar = R.layout.app_bar;
    public static final int activity_detail = R.layout.activity_detail;
    public static final int menu_scan = R.layout.menu_scan;
    public static final int activity_form = R.layout.activity_form;
    public static final int item_row = R.layout.item_row;
    public static final int activity_list = R.layout.activity_list;
}
