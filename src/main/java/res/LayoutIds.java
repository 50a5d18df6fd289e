package res;

import com.obrevik.budapest13.R;

/** Layout ids that the bindings in app.ui.binding2 inflate. */
public final class LayoutIds {
    public static final int chipFilters = R.layout.chip_filters;
    public static final int item_camera = R.layout.item_camera;
    public static final int item_button = R.layout.item_button;
    public static final int item_pagerchip = R.layout.item_pagerchip;
    public static final int item_detail_panel = R.layout.item_detail_panel;
    public static final int item_imageweb = R.layout.item_imageweb;
    public static final int item_detail = R.layout.item_detail;
    public static final int item_summary = R.layout.item_summary;
    public static final int item_webview = R.layout.item_webview;
    public static final int chipPager = R.layout.chip_pager;
    public static final int detail = R.layout.detail;
    public static final int form = R.layout.binding2_form;
    public static final int profile = R.layout.profile;
    public static final int search_results = R.layout.search_results;
    public static final int web_page = R.layout.binding2_web_page;
    public static final int checkoutForm = R.layout.checkout_form;
    public static final int summary = R.layout.binding2_summary;
}
