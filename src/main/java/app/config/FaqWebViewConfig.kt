/*
 * Describes a web view screen for the FAQ: url is null, and contentGroup returns the constant name
 * of LegalDocumentType.FAQ. The optional menu entry becomes a menu item whose route joins the
 * label id and url. isSubscreen and isAjaxPage both report false.
 */
package app.config

import com.obrevik.budapest13.R
import com.obrevik.webview.WebViewModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.coupon.model.LegalDocumentType

internal class FaqWebViewConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : WebViewModule.WebViewConfig {
    /**
     * url is declared above menuItem so its value is already assigned when the route string is
     * built, since initializers run in declaration order.
     */
    override val url: String? = null
    private var loaded = false
    private  var closeable = false
    private val labelRes = R.string.menuItemFaq

    private val menuItem: MenuItem2? =
        menuGroupAndItemPriority?.let {
            MenuItem2(
                priority = it.menuItemPriority,
                textId = it.textId,
                null,
                moduleUrl = "/webview/" + labelRes + "/" + url,
                menuGroup = it.menuGroup,
            )
        }
    private val faqType = LegalDocumentType.FAQ.name

    override val page: MenuItem2? get() = menuItem
    override val isSubscreen: Boolean get() = loaded
    override val titleResId: Int get() = labelRes
    override val contentGroup: String get() = faqType
    override val isAjaxPage: Boolean get() = closeable
}
