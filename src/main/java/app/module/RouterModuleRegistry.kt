/*
 * Stores a module under its tag, replacing any module already under that tag, then registers each
 * of the module's actions with the UrlRouter as a route.
 */
package app.module

import app.navigation.UrlRouter
import app.ui.MenuProvider

class RouterModuleRegistry(
    private val modules: MutableMap<String, MenuProvider>,
    private val router: UrlRouter,
) : ModuleRegistrar {
    override fun registerModule(module: MenuProvider, tag: String) {
        modules[tag] = module
        module.actions.forEach { (k, v) -> router.registerRoute(k, v) }
    }
}
