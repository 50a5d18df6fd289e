/*
 * Declares the factory that builds the built-in package fragment provider and exposes one
 * process-wide implementation, discovered through ServiceLoader on first access.
 */
package reflect.builtins

import app.concurrent.LockFactory
import java.util.ServiceLoader

/**
 * Creates the built-in package fragment provider; the implementation is found through [ServiceLoader].
 */
interface BuiltInsLoader {
    companion object {
        /**
         * In PUBLICATION mode, concurrent first callers may each run the lookup, but only the
         * first stored result is kept and seen by all. A missing service entry throws instead of
         * yielding null.
         */
        val loader: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull()
                ?: throw IllegalStateException(
                    "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager"
                )
        }
    }

    fun createBuiltInPackageFragmentProvider(
        storageManager: LockFactory,
        moduleDescriptor: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        fallBackToOldMapping: Boolean
    ): PackageFragmentProvider
}
