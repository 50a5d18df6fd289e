/*
 * Defines what a screen exposes for its menu: items (empty by default), named fragment factories,
 * a title and a refresh hook.
 */
package app.ui

interface MenuProvider {

    val items: List<MenuItem>
        get() = emptyList()

    val actions: Map<String, () -> BaseAppBarFragment>

    val title: String

    fun refresh()
}
