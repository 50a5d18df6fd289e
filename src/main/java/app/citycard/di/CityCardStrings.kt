package app.citycard.di

import com.obrevik.budapest13.R

/**
 * The string resources the city card screens name.
 */
object CityCardStrings {
    val parkingWebViewTitle = R.string.city_card_parking_web_view_title
    val wifi_title = R.string.city_card_wifi_title
    val cityCardName = R.string.city_card_name
    val pendingTitleFormat = R.string.city_card_pending_title_format
}

/**
 * The drawables the city card screens name.
 */
object CityCardDrawables {
    val placeholder = R.drawable.placeholder
}
