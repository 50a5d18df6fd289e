/*
 * Turns each CardNavigator call into a Navigator operation on a route string. Each string must
 * match a key in CityCardModule.actions to resolve to a fragment.
 */
package com.obrevik.citycard

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import app.citycard.di.CityCardStrings
import app.navigation3.CardNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherCityCardModuleNavigator(private val router: Navigator) : CardNavigator{

    fun back() = router.navigateUp()
    /**
     * The enrollment form and completion screens go back to an existing entry with backUntil,
     * while the description and wifi screens start a fresh stack.
     */
    override fun requestForm() = router.backUntil("/city-card/enroll-form")
    override fun requestDescription() = router.resetStack("/city-card/enroll-description")
    override fun requestCompleted() = router.backUntil("/city-card/enroll-completed")
    /**
     * dispatch pushes the details screen and cardDetailsReplace swaps it in; both pass the card
     * under city_card.
     */
    override fun cardDetails(cityCard: Parcelable) = router.dispatch("/city-card/details", Bundle().apply{ putParcelable("city_card", cityCard)})
    override fun cardDetailsReplace(cityCard: Parcelable) = router.replace("/city-card/details", Bundle().apply{ putParcelable("city_card", cityCard)})
    /**
     * Opens the parking web page as a subscreen without bottom navigation, passing the URL, user
     * agent, card number and a field_to_insert_into name.
     */
    override fun parkingWebView(cardNumber: String, url: String, userAgent: String) {
        router.dispatch("/parking_webview", Bundle().apply {
            putInt("appbar_title_resource_id", CityCardStrings.parkingWebViewTitle)
            putBoolean("is_ajax_page", true)
            putBoolean("is_subscreen", true)
            putBoolean("hide_bottom_navigation", true)
            putString("webview_url", url)
            putString("custom_user_agent", userAgent)
            putString("card_number", cardNumber)
            putString("field_to_insert_into", "loginform-varoskartya")
        })
    }
    override fun wifiAccess() = router.resetStack("/wifi")
}
