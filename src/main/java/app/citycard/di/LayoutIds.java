package app.citycard.di;

import com.obrevik.budapest13.R;

/**
 * The layouts the city card screens and bindings name.
 */
public final class LayoutIds {
  public static final int appBar = R.layout.app_bar;

  public static final int imageCard = R.layout.city_card_image_card;

  public static final int autocompleteItem = R.layout.city_card_autocomplete_item;

  public static final int dialogListItem = R.layout.city_card_dialog_list_item;
  public static final int buttonRow = R.layout.city_card_button_row;
  public static final int chipForm = R.layout.city_card_chip_form;
  public static final int detailsPanel = R.layout.city_card_details_panel;
  public static final int formScroll = R.layout.city_card_form_scroll;
  public static final int itemCard = R.layout.city_card_item_card;
  public static final int paymentForm = R.layout.city_card_payment_form;
  public static final int profileForm = R.layout.city_card_profile_form;
  public static final int scrollDetail = R.layout.city_card_scroll_detail;
  public static final int searchField = R.layout.city_card_search_field;
  public static final int stepper = R.layout.city_card_stepper;
}
