/*
 * Contract for adding a MenuProvider module under a string tag.
 */
package app.module

import app.ui.MenuProvider

interface ModuleRegistrar {

    fun registerModule(module: MenuProvider, tag: String)
}
