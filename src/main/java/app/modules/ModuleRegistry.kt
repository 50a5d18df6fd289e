package app.modules

import android.content.Context
import app.coupon.model.AppGenModuleType
import app.menu4.MenuDefaults

/**
 * Keeps track of all modules that are part of the current application package.
 * Based on that list it checks whether a module "is installed" or "is available".
 */
class ModuleRegistry(private val context: Context) {

    private val resolvedModules = mutableListOf<AppGenModuleType>()
    private val packageModules = mutableListOf<AppGenModuleType>()

    /**
     * Recursion ends because a dependency is only followed when it is not yet in the list, so
     * cycles and shared dependencies are visited once.
     */
    private fun MutableList<AppGenModuleType>.addDependencies(moduleType: AppGenModuleType) {
        // Add all mandatory dependencies.
        val mandatoryDependencies = moduleType.moduleDependencies
        for (dependency in mandatoryDependencies) {
            if (!contains(dependency)) {
                add(dependency)
                addDependencies(dependency)
            }
        }

        // If there is at least one optional dependency we need to make sure at least one of them was added already.
        val optionalDependencies = moduleType.optionalModuleDependencies
        // Only the first optional dependency is added when none is present yet; an optional
        // dependency already in the list, added earlier by any module, satisfies the requirement.
        if (optionalDependencies.isNotEmpty() && intersect(optionalDependencies).isEmpty()) {
            val moduleDependency = optionalDependencies[0]
            add(moduleDependency)
            addDependencies(moduleDependency)
        }
    }

    private fun resolveInstalledModules(): List<AppGenModuleType> {
        val packageName = context.packageName
        // The list is filled once and cached; an empty result is recomputed on every call, since
        // emptiness doubles as the "not resolved yet" marker.
        if (resolvedModules.isEmpty()) {
            for (module in MenuDefaults.items) {
                val allowedEnvironments = module.allowedEnvironments
                // Add module if the set of allowed environments is not set (means all environments are allowed): or at least one of the allowed environments is represented by the current package name.
                if (allowedEnvironments.isEmpty() || allowedEnvironments.any { packageName.endsWith(it.packageNamePart) }) {
                    // A module listed twice in the menu defaults is appended twice here, since
                    // only dependencies are checked with contains.
                    resolvedModules += module.appGenModuleType
                    resolvedModules.addDependencies(module.appGenModuleType)
                }
            }
        }
        return resolvedModules
    }

    private fun resolvePackageModules(): List<AppGenModuleType> {
        val packageName = context.packageName
        // Same caching rule as the installed list, but dependencies are never added, so this is
        // always a subset of the installed modules.
        if (packageModules.isEmpty()) {
            for (module in MenuDefaults.items) {
                val allowedEnvironments = module.allowedEnvironments
                // Add module if the set of allowed environments is not set (means all environments are allowed): or at least one of the allowed environments is represented by the current package name.
                if (allowedEnvironments.isEmpty() || allowedEnvironments.any { packageName.endsWith(it.packageNamePart) }) {
                    packageModules += module.appGenModuleType
                }
            }
        }
        return packageModules
    }

    /**
     * Checks whether the specified module [appGenModuleType] is part of the current package, either directly
     * or as a dependency of another module.
     */
    fun isInstalled(appGenModuleType: AppGenModuleType): Boolean {
        return resolveInstalledModules().any { it == appGenModuleType }
    }

    /**
     * Checks whether the specified module [appGenModuleType] is directly configured for the current package,
     * without taking dependencies into account.
     */
    fun isAvailable(appGenModuleType: AppGenModuleType): Boolean {
        return resolvePackageModules().any { it == appGenModuleType }
    }
}
