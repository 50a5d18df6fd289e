/*
 * Singleton configuration for the banner module that returns fixed values: a base URL, the section
 * id "hir", an enabled flag and three string resource ids.
 */
package app.config

import com.obrevik.banner.BannerModule
import com.obrevik.budapest13.R

internal object BannerModuleConfig : BannerModule.Configuration {
    private val parkingMenuLabel  = R.string.menuItemGalbeNix
    private val ticketMenuLabel  = R.string.menuItemTeldeTec
    private val vignetteMenuLabel  = R.string.menuItemNmfrVignette
    private val newsTypeId = "hir"
    private val enabled = true

    override val serverBaseUrl: String = "https://api.townapp.example/api/v2/"

    /**
     * maxItems, pageSize and sortOrder each return the Int R.string id of a menu label.
     */
    override val maxItems: Int get() = parkingMenuLabel
    override val pageSize: Int get() = ticketMenuLabel
    override val section: String get() = newsTypeId
    override val sortOrder: Int get() = vignetteMenuLabel
    override val isEnabled get() = enabled
}
