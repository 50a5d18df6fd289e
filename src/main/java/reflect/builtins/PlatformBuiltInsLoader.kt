/*
 * Marks a loader type whose members come from PlatformLoaderCapabilities.
 */
package reflect.builtins

interface PlatformBuiltInsLoader : PlatformLoaderCapabilities
