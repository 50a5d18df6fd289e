package app.config

import app.ui.MenuItem2
import app.ui.MenuItemEntry
import com.obrevik.pollution.PollutionModule

class PollutionConfig(
    menuGroupAndItemPriority: MenuItemEntry?
): PollutionModule.PollutionConfiguration {

    /**
     * Only built when an entry is given; with a null entry no menu item exists and the module gets
     * null.
     */
    private val serverConfig = menuGroupAndItemPriority?.let {
        MenuItem2(
            menuItemPriority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/pollution",
            menuGroup = it.menuGroup
        )
    }
    
    override fun getModule(): MenuItem2? {
        return serverConfig
    }

    /**
     * Fixed station id, the same for every instance.
     */
    override fun getStationId(): Int {
        return 45
    }
}
