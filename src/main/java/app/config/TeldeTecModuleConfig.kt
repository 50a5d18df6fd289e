/*
 * Configures the TeldeTec module through getter functions: a menu item routed to "/nmfr_ticket"
 * when an entry is given, a base URL under v1/nmfr, an identifier computed once by getSubdomain
 * from the API root, and a fixed list of string pairs.
 */
package app.config

import com.obrevik.teldetec.TeldeTecModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.ui.getSubdomain

/**
 * Ticket module settings. getKeyValuePairs returns the fixed id and name pairs.
 */
internal class TeldeTecModuleConfig(menuGroupAndItemPriority: MenuItemEntry?) : TeldeTecModule.Configuration {
    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/nmfr_ticket",
            menuGroup = it.menuGroup,
        )
    }
    private val baseUrl = "https://api.townapp.example/api/v1/nmfr/"
    private val encodedApiUrl: String = getSubdomain("https://api.townapp.example/api/")
    /**
     * As a List and not a map, this keeps all three pairs in their given order, including the two
     * that share the same first string; nothing here removes duplicates.
     */
    private val lotPairs = listOf(
        "147693683" to "KJM_VE",
        "147228456" to "BUDAPEST",
        "147228456" to "TAVOLSAGI"
    )

    override fun getModule(): MenuItem2? = menuItem
    override fun getKeyValuePairs(): List<Pair<String, String>> = lotPairs
    override fun getIdentifier(): String = encodedApiUrl
    override fun getServerBaseUrl(): String = baseUrl
}
