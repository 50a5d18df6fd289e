/*
 * Exposes fixed values to the LanlaTo module: a base URL string and two ids read once from
 * PlaceholderIds when this object is first initialized.
 */
package app.config

import app.menu4.PlaceholderIds
import com.obrevik.lanlato.LanlaToModule

object LanlaToConfig : LanlaToModule.LanlaToModuleConfiguration {

    private val baseUrl = "https://city-portal.example/api/v1/"

    private val firstBadgeCount = PlaceholderIds.getFirstId()

    private val secondBadgeCount = PlaceholderIds.secondId

    override val groupTextId: String
        get() = baseUrl

    override val firstMenuItemId: Int?
        get() = secondBadgeCount

    override val defaultGroupId: Int?
        get() = firstBadgeCount
}
