/*
 * Configures a survey module instance for one Frequency, which sets both the session scope and the
 * menu route; the menu entry is optional and debug output is always enabled.
 */
package app.config

import app.ui.MenuItem2
import app.ui.MenuItemEntry
import com.obrevik.survey.SurveyModule
import survey.model.Frequency

class SurveyConfig(
    menuGroupAndItemPriority: MenuItemEntry?,
    private val menuItemNameResId: Int,
    private val type: Frequency
): SurveyModule.SurveyConfig {

    private val baseUrl = "https://city-portal.example/api/"

    /**
     * The route embeds type's string form, so each Frequency gets its own path: "/survey/"
     * followed by that value.
     */
    private val serverConfig = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/survey/$type",
            menuGroup = it.menuGroup
        )
    }

    override fun getServerBaseUrl(): String {
        return baseUrl
    }

    override val isDebugEnabled: Boolean get() {
        return true
    }

    override val sessionScope: Frequency get() {
        return type
    }

    override val navigationPoints: MenuItem2? get() {
        return serverConfig
    }

    override val versionCode: Int get() {
        return menuItemNameResId
    }
}
