/*
 * Describes a web view screen for customer service chat: url returns the fixed chat address,
 * titleResId the customer service label, and a menu item is built from the optional entry.
 * isSubscreen and contentGroup report false and null, as open and currentUrl keep their initial
 * values, while isAjaxPage reports true.
 */
package app.config

import com.obrevik.budapest13.R
import com.obrevik.webview.WebViewModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.ui.escapeQueryMarker

internal class CustomerServiceWebViewConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : WebViewModule.WebViewConfig {
    private var open = false
    private var currentUrl: String? = null
    private val labelRes = R.string.menuItemCustomerService
    private val chatUrl = "https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID&user_nickname=TownAppUser"
    /**
     * labelRes and chatUrl sit above this initializer because initializers run in declaration
     * order; the Int id is written into the route as its decimal digits, and the chat address goes
     * through escapeQueryMarker before it is appended.
     */
    private val menuItem: MenuItem2? =
        menuGroupAndItemPriority?.let {
            MenuItem2(
                priority = it.menuItemPriority,
                textId = it.textId,
                null,
                moduleUrl = "/webview/" + labelRes + "/" + chatUrl.escapeQueryMarker(),
                menuGroup = it.menuGroup,
            )
        }
    private val closeable = true

    override val page: MenuItem2? get() = menuItem
    override val isSubscreen: Boolean get() = open
    override val url: String get() = chatUrl
    override val titleResId: Int get() = labelRes
    override val contentGroup: String? get() = currentUrl
    override val isAjaxPage: Boolean get() = closeable
}
