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
    public static final int preview_view = R.id.preview_view;
    public static final int status_text = R.id.status_text;
    public static final int hint_text = R.id.hint_text;
    public static final int overlay = R.id.overlay;
    public static final int form_title = R.id.form_title;
    public static final int radio_group = R.id.radio_group;
    public static final int primary_button = R.id.primary_button;
    public static final int name_layout = R.id.name_layout;
    public static final int secondary_button = R.id.secondary_button;
    public static final int email_input = R.id.email_input;
    public static final int email_layout = R.id.email_layout;
    public static final int category_field = R.id.category_field;
    public static final int category_layout = R.id.category_layout;
    public static final int phone_input = R.id.phone_input;
    public static final int phone_layout = R.id.phone_layout;
    public static final int address_input = R.id.address_input;
    public static final int address_layout = R.id.address_layout;
    public static final int city_input = R.id.city_input;
    public static final int city_layout = R.id.city_layout;
    public static final int region_input = R.id.region_input;
    public static final int region_layout = R.id.region_layout;
    public static final int option_yes = R.id.option_yes;
    public static final int option_no = R.id.option_no;
    public static final int notes_input = R.id.notes_input;
    public static final int notes_layout = R.id.notes_layout;
    public static final int row_icon = R.id.row_icon;
    public static final int row_title = R.id.row_title;
    public static final int barrier = R.id.barrier;
    public static final int row_subtitle = R.id.row_subtitle;
    public static final int add_button = R.id.add_button;
    public static final int item_list = R.id.item_list;
    public static final int empty_text = R.id.empty_text;
}
