package app.config

import com.obrevik.budapest13.R
import com.obrevik.webview.WebViewModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.coupon.model.LegalDocumentType

/**
 * FAQ web view. Its content group is the FAQ document type name.
 */
internal class FaqWebViewConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : WebViewModule.WebViewConfig {
    private var url: String? = null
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
    /**
     * Enum name, so the value is "FAQ".
     */
    private val faqType = LegalDocumentType.FAQ.name

    override fun getPage(): MenuItem2? = menuItem
    override fun isSubscreen(): Boolean = loaded
    override fun getUrl(): String? = url
    override fun getTitleResId(): Int = labelRes
    override fun getContentGroup(): String = faqType
    override fun isAjaxPage(): Boolean = closeable
}
