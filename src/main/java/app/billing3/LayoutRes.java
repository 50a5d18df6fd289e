package app.billing3;

import com.obrevik.budapest13.R;

/** Layouts of the billing screens. */
public final class LayoutRes {
    public static final int billingDetailsAppBar = R.layout.app_bar;
    public static final int activity_detail = R.layout.activity_detail;
}
