package app.resources2;

import com.obrevik.budapest13.R;

/** The view ids that the vignette bindings look up. */
public final class ViewIds {
    public static final int detail_title = R.id.vignette_detail_title;
    public static final int detail_text_first = R.id.vignette_detail_text_first;
    public static final int detail_text_second = R.id.vignette_detail_text_second;
    public static final int detail_divider = R.id.vignette_detail_divider;
    public static final int detail_name = R.id.vignette_detail_name;
    public static final int detail_date = R.id.vignette_detail_date;
    public static final int detail_action_button = R.id.vignette_detail_action_button;
    public static final int detail_not_yet_valid = R.id.vignette_detail_not_yet_valid;
    public static final int row_text_first = R.id.vignette_row_text_first;
    public static final int row_text_second = R.id.vignette_row_text_second;
    public static final int row_text_third = R.id.vignette_row_text_third;
    public static final int toolbar = R.id.toolbar;
    public static final int titleText = R.id.summary_title_text;
    public static final int subtitleText = R.id.summary_subtitle_text;
    public static final int summaryAmountText = R.id.summary_amount_text;
    public static final int summaryDateText = R.id.summary_date_text;
    public static final int statusText = R.id.summary_status_text;
    public static final int referenceText = R.id.summary_reference_text;
    public static final int summaryActionButton = R.id.summary_action_button;
    public static final int iconImage = R.id.summary_icon_image;
    public static final int summaryNoteText = R.id.summary_note_text;
    public static final int summaryDetailText = R.id.summary_detail_text;
    public static final int summaryFooterText = R.id.summary_footer_text;
    public static final int messageText = R.id.vignette_list_message;
    public static final int recyclerView = R.id.vignette_list_recycler;
    public static final int optionsMenuItem = R.id.vignette_invalid_item;
    public static final int row_text_fourth = R.id.vignette_row_text_fourth;

    public static final int emptyText = R.id.vignette_refresh_empty_text;
    public static final int refreshRecyclerView = R.id.vignette_refresh_recycler;
    public static final int item_divider = R.id.vignette_item_divider;
    public static final int item_title = R.id.vignette_item_title;
    public static final int item_icon = R.id.vignette_item_icon;
    public static final int searchView = R.id.searchView;
    public static final int spinnerItemText = R.id.vignette_spinner_item_text;
    public static final int dropdownItemText = R.id.vignette_spinner_item_text;
    private ViewIds() {}
}
