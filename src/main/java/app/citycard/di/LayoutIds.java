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
}
