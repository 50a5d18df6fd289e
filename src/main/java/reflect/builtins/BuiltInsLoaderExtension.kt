/*
 * Marks a PlatformBuiltInsLoader variant that adds no members of its own.
 */
package reflect.builtins

interface BuiltInsLoaderExtension : PlatformBuiltInsLoader
