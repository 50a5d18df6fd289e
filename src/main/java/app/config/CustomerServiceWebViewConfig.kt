package app.config

import com.obrevik.budapest13.R
import com.obrevik.webview.WebViewModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.ui.escapeQueryMarker

/**
 * Customer service web view that opens an embedded chat page.
 */
internal class CustomerServiceWebViewConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : WebViewModule.WebViewConfig {
    private var open = false
    private var currentUrl: String? = null
    private val labelRes = R.string.menuItemCustomerService
    private val chatUrl = "https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID&user_nickname=TownAppUser"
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

    override fun getPage(): MenuItem2? = menuItem
    override fun isSubscreen(): Boolean = open
    override fun getUrl(): String = chatUrl
    override fun getTitleResId(): Int = labelRes
    /**
     * Always null, because currentUrl is never assigned.
     */
    override fun getContentGroup(): String? = currentUrl
    /**
     * Returns closeable, which is true.
     */
    override fun isAjaxPage(): Boolean = closeable
}
