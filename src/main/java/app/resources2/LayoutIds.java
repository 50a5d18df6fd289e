package app.resources2;

import com.obrevik.budapest13.R;

/** The layouts that the vignette bindings inflate. */
public final class LayoutIds {
    public static final int appBar = R.layout.app_bar;
    public static final int summaryScreen = R.layout.vignette_summary_screen;
    public static final int listScreen = R.layout.vignette_list_screen;
    public static final int detail_content = R.layout.vignette_detail_content;

    public static final int refreshListScreen = R.layout.vignette_refresh_list;
    public static final int item_row = R.layout.vignette_type_item;
    public static final int searchAppBar = R.layout.vignette_search_app_bar;
    public static final int spinnerItem = R.layout.vignette_spinner_item;
    public static final int dropdownItem = R.layout.vignette_spinner_item;
    private LayoutIds() {}
    public static final int chipPagerScreen = R.layout.vignette_chip_pager_screen;
    public static final int detailScreen = R.layout.vignette_detail_screen;
    public static final int formScreen = R.layout.vignette_form_screen;
    public static final int fragment_scroll = R.layout.vignette_fragment_scroll;
    public static final int settingsScreen = R.layout.vignette_settings_screen;
    public static final int webViewScreen = R.layout.vignette_web_view_screen;
    public static final int constraint_content = R.layout.vignette_constraint_content;
}
