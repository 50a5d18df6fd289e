package res;

import com.obrevik.budapest13.R;

/** The layout resource ids the event ticket screens and their bindings name. */
public final class LayoutResources {
    private LayoutResources() {}

    public static final int a = R.layout.appbar_toolbar;
    public static final int appBar = R.layout.appbar_toolbar;
    public static final int appbar_simple_back = R.layout.appbar_toolbar;
    public static final int b = R.layout.brineren_appbar_search;
    public static final int card_item = R.layout.brineren_card_item;
    public static final int checkout = R.layout.brineren_checkout;
    public static final int container = R.layout.brineren_container;
    public static final int eventDetail = R.layout.brineren_capital_featured_item;
    public static final int eventList = R.layout.brineren_event_list;
    public static final int event_detail = R.layout.brineren_event_detail;
    public static final int header = R.layout.brineren_header;
    public static final int list = R.layout.brineren_list;
    public static final int list_item = R.layout.brineren_list_item;
    public static final int pager = R.layout.brineren_pager;
    public static final int refreshable_list = R.layout.brineren_refreshable_list;
    public static final int summary = R.layout.brineren_summary;
    public static final int ticketCard = R.layout.brineren_ticket_card;
    public static final int toolbarAppBar = R.layout.appbar_toolbar;
    public static final int chipFilter = R.layout.brineren_chip_filter;
    public static final int detailCard = R.layout.brineren_detail_card;
    public static final int detail_content = R.layout.brineren_detail_content;
    public static final int form_fields = R.layout.brineren_form_fields;
    public static final int gallery_detail = R.layout.brineren_gallery_detail;
    public static final int pagerIndicator = R.layout.brineren_pager_indicator;
    public static final int refreshButton = R.layout.brineren_refresh_button;
    public static final int refreshFrame = R.layout.brineren_refresh_frame;
    public static final int refreshList = R.layout.brineren_refresh_list;
    public static final int scroll_content = R.layout.brineren_scroll_content;
    public static final int scrollDetail = R.layout.brineren_scroll_detail;
    public static final int swipe_list = R.layout.brineren_swipe_list;
    public static final int web_view = R.layout.brineren_web_view;
}
