/*
 * Factory functions build the menu and module objects by hand. The menu chain nests:
 * provideMenuStore calls provideMenuRepository, which calls provideMenuDataSource, which calls
 * provideDynamicMenuInteractor to build a ModuleRegistry from the context. Each call therefore
 * creates a whole new chain and shares no instance with earlier calls. The registrar, shutdown
 * controller and loader each take a map of MenuProvider by key. Whether they see the same map
 * depends on what callers pass in.
 */
package app.di

import android.content.Context
import app.menu4.MenuGroupBuilder
import app.menu4.MenuItemFilter
import app.menu4.MenuItemOrderMapper
import app.module.ModuleRegistrar
import app.module.ModuleShutdown
import app.module.ModuleShutdownController
import app.module.ModuleStatesLoader
import app.module.ModuleStatesSource
import app.module.RouterModuleRegistry
import app.modules.ModuleRegistry
import app.navigation.UrlRouter
import app.ui.MenuProvider
import app.ui.Navigator

object ModuleProviders {

    @JvmStatic
    fun provideDynamicMenuInteractor(context: Context): ModuleRegistry =
        ModuleRegistry(context)

    @JvmStatic
    fun provideMenuDataSource(context: Context): MenuItemFilter =
        MenuItemFilter(appGenModuleHelper = provideDynamicMenuInteractor(context))

    @JvmStatic
    fun provideMenuStore(context: Context): MenuItemOrderMapper =
        MenuItemOrderMapper(menuItemOrderValues = provideMenuRepository(context))

    @JvmStatic
    fun provideMenuRepository(context: Context): MenuGroupBuilder =
        MenuGroupBuilder(menuDataSource = provideMenuDataSource(context))

    /**
     * Provides the module registrar for the given modules and router.
     *
     * @param modules Map of available menu providers
     * @param router The router used for navigation
     */
    @JvmStatic
    fun provideNavigationRouter(
        modules: MutableMap<String, MenuProvider>,
        router: UrlRouter,
    ): ModuleRegistrar =
        RouterModuleRegistry(
            modules = modules,
            router = router,
        )

    @JvmStatic
    fun provideModuleRegistry(modules: MutableMap<String, MenuProvider>): ModuleShutdown =
        ModuleShutdownController(modules = modules)

    /**
     * The declared type is the read-only Map, but each call returns a new, empty mutableMapOf
     * instance.
     */
    @JvmStatic
    fun provideModulesMap(): Map<String, MenuProvider> = mutableMapOf()

    @JvmStatic
    fun provideModuleLoader(modules: Map<String, MenuProvider>): ModuleStatesSource =
        ModuleStatesLoader(modules)

    /**
     * Returns the same UrlRouter instance typed as Navigator, with no wrapper around it.
     */
    @JvmStatic
    fun provideRouter(mutableRouter: UrlRouter): Navigator = mutableRouter
}
