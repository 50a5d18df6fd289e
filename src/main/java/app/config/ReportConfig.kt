/*
 * Supplies the report module with its start tab, API base URL, default map position and zoom, and
 * fixed limits and flags; only the start tab depends on the constructor argument, everything else
 * is constant.
 */
package app.config

import app.ui.MenuItem2
import app.ui.MenuItemEntry
import com.obrevik.report.ReportModule

class ReportConfig(menuGroupAndItemPriority: MenuItemEntry?): ReportModule.ReportModuleConfiguration {

    /**
     * Null when no MenuItemEntry is passed, so getStartTab() then returns null; otherwise the
     * entry opens the "/report_list" route.
     */
    private val serverConfig = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/report_list",
            menuGroup = it.menuGroup
        )
    }

    /**
     * Uses the v2 API path, unlike the v1 and unversioned bases in the other configs.
     */
    private val baseUrl = "https://city-portal.example/api/v2/"

    /**
     * Same coordinates as the map centre in TrafficConfig.
     */
    private val latitude = 47.521701
    private val longitude = 19.064212

    override fun getStartTab(): MenuItem2? {
        return serverConfig
    }

    override fun getServerBaseUrl(): String {
        return baseUrl
    }

    override fun getDefaultLatitude(): Double {
        return latitude
    }

    override fun getDefaultLongitude(): Double {
        return longitude
    }

    override fun getZoomLevel(): Float {
        return 14.0f
    }

    override fun getMaxPhotos(): Int {
        return 2000
    }

    override fun isOfflineEnabled(): Boolean {
        return true
    }

    /** False: the list offers own reports (the true here was the first commit's showClusters). */
    override fun isLoggingEnabled(): Boolean {
        return false
    }

    override fun isDebugMode(): Boolean {
        return false
    }

    override fun getLanguage(): String {
        return "hu_HU"
    }

    override fun getTimeoutSeconds(): Int {
        return 90
    }
}
