/*
 * Forwards requests to show wifi access to the card navigator.
 */
package app.wifi.navigation

import app.navigation3.CardNavigator

class WifiAccessPresenter(
    private val navigator: CardNavigator,
) {

    fun showWifiAccess() {
        navigator.wifiAccess()
    }
}
