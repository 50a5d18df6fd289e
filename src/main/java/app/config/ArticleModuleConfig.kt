/*
 * Supplies the article module with fixed settings for the "hir" page type and, when a menu entry
 * is given, a menu item routed to "/article/" followed by that type's text. A null entry leaves
 * navigationItem null. Every override is a getter over a private field set at construction, so
 * each value stays as it was initialized.
 */
package app.config

import com.obrevik.article.ArticleModule
import com.obrevik.article.ArticleModule.Configuration.ConfigType
import com.obrevik.budapest13.R
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class ArticleModuleConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : ArticleModule.Configuration {
    private var hidden = false
    /**
     * typeLabel must be declared before menuItem, because property initializers run top to bottom
     * and the route below reads typeLabel.text.
     */
    private val typeLabel = ConfigType("hir", R.string.articleTypeLabelNews)
    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/article/" + typeLabel.text,
            menuGroup = it.menuGroup,
        )
    }
    private val baseUrl = "https://api.townapp.example/api/v2/"
    private val language = "hu"
    private val showInMenu = true
    private val columnCount = 4

    /**
     * isCached mirrors hidden, which starts false and is not reassigned in this class, so it
     * reports false.
     */
    override val isCached: Boolean get() = hidden
    override val pageType: ArticleModule.Configuration.ConfigType get() = typeLabel
    override val navigationItem: MenuItem2? get() = menuItem
    override val token: String get() = language
    override val serverBaseUrl: String get() = baseUrl
    override val isEnabled: Boolean get() = showInMenu
    override val articleLimit: Int get() = columnCount
}
