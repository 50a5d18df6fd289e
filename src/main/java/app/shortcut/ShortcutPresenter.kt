package app.shortcut

import app.navigation3.CardNavigator

/**
 * The Wi-Fi dashboard shortcut opens the city Wi-Fi access screen.
 */
class ShortcutPresenter(private val navigator: CardNavigator) {
    fun onClick() = navigator.wifiAccess()
}
