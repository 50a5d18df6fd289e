package productowner.contract;

import com.obrevik.budapest13.R;

/** Layout resource ids used by the transport ticket screens. */
public final class LayoutIds {
    public static final int appBar = R.layout.app_bar;
    public static final int appBarLayout = R.layout.app_bar;
    public static final int app_bar = R.layout.app_bar;
    public static final int toolbarAppBar = R.layout.app_bar;
    public static final int dropdownItemLayout = R.layout.teldetec_dropdown_item;
}
