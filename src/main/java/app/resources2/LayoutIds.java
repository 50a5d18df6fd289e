package app.resources2;

import com.obrevik.budapest13.R;

/** The layouts that the vignette bindings inflate. */
public final class LayoutIds {
    public static final int appBar = R.layout.app_bar;
    public static final int summaryScreen = R.layout.vignette_summary_screen;
    public static final int listScreen = R.layout.vignette_list_screen;
    public static final int detail_content = R.layout.vignette_detail_content;

    private LayoutIds() {}
}
