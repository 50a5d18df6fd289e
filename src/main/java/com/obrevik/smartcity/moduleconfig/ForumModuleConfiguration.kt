package com.obrevik.smartcity.moduleconfig

import androidx.annotation.Keep
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import com.obrevik.forum.ForumModule

/**
 * Configuration of the forum module: one menu entry that opens the forum page.
 */
@Keep
class ForumModuleConfiguration(menuGroupAndItemPriority: MenuItemEntry) : ForumModule.ForumConfiguration {
    override val feature: MenuItem2 = MenuItem2(
        priority = menuGroupAndItemPriority.menuItemPriority,
        textId = menuGroupAndItemPriority.textId,
        iconId = null,
        moduleUrl = "/forum",
        menuGroup = menuGroupAndItemPriority.menuGroup
    )
}
