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
    val cityCardTitle = R.string.city_card_name
    val wifi_shortcut_label = R.string.city_card_wifi_title

    /** The menu item whose tab holds the city card: the wallet. */
    val B = R.string.menuItemWallet
    val wifiAccessTitle = R.string.city_card_wifi_access_title
    val governmentModuleTitle = R.string.city_card_government_title
    val supportLinkLabel = R.string.city_card_support_link_label
    val supportLinkUrl = R.string.city_card_support_link_url
    val cityCardActionMessage = R.string.city_card_action_message
    val cityCardActionButton = R.string.city_card_action_button
    val cancelButton = R.string.cancel
    val okButton = R.string.ok
    val cityCardInfoMessage = R.string.city_card_info_message
    val wifiNotAvailableLabel = R.string.city_card_wifi_not_available
    val wifiSupportEmailAddress = R.string.city_card_wifi_support_email
    val subtitleStudent = R.string.city_card_subtitle_student
    val subtitleCitizen = R.string.city_card_subtitle_citizen
    val subtitleWorker = R.string.city_card_subtitle_worker
    val subtitleCardholder = R.string.city_card_subtitle_cardholder
    val titleFrontPhotoSource = R.string.city_card_front_photo_source
    val titleBackPhotoSource = R.string.city_card_back_photo_source
}

/**
 * The drawables the city card screens name.
 */
object CityCardDrawables {
    val placeholder = R.drawable.placeholder
    val cityCardIcon = R.drawable.ic_city_card_shortcut
    val ic_wifi = R.drawable.ic_wifi
    val navigationIcon = R.drawable.ic_arrow_back
}
