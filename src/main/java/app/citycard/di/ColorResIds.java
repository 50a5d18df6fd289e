package app.citycard.di;

/**
 * The options of the ID photo dialog: pick a photo, remove it.
 */
public final class ColorResIds {
  public static final int colorPrimary = com.obrevik.budapest13.R.array.city_card_image_source_options;
}
