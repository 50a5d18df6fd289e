/*
 * Menu provider for the forum feature: it exposes the configured menu item, maps the /forum route
 * to a new ForumFragment, and on refresh stores itself as the shared instance.
 */
package com.obrevik.forum

import app.ui.BaseAppBarFragment
import core.MenuItem
import app.ui.MenuProvider
import ui.forum.ForumFragment

class ForumModule(
    private val configuration: ForumConfiguration
) : MenuProvider {

    override val title: String = javaClass.simpleName

    interface ForumConfiguration {
        val feature: MenuItem
    }

    override val items: List<MenuItem>
        get() = listOf(configuration.feature)

    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/forum" to { ForumFragment() },
        )

    override fun refresh() {
        instance = this
    }

    companion object {
        lateinit var instance: ForumModule
    }
}
