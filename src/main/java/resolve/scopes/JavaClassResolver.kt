package resolve.scopes

import descriptors.ClassDescriptor
import lookup.LookupLocation
import cache.JavaResolverCache
import packages.PackageFragmentProvider
import fragments.LazyJavaPackageFragment
import structure.JavaClass
import structure.SourceElementType

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.getFqName()
        // Classes that come from source are served by the resolver cache
        if (fqName != null && javaClass.getOriginKind() == SourceElementType.SOURCE) {
            return javaResolverCache.getResolvedClass(fqName)
        }

        val outerClass = javaClass.getOuterClass()

        if (outerClass == null) {
            // A top-level class without a qualified name cannot be located.
            if (fqName == null) {
                return null
            }

            // Top-level class: look it up in the first fragment of its parent package
            val parentFqName = fqName.parent()
            // Only the first fragment is searched; no fragment yields null, and a first fragment
            // of another type throws ClassCastException.
            val packageFragment = packageFragmentProvider.getPackageFragments(parentFqName)
                .firstOrNull() as LazyJavaPackageFragment?

            return packageFragment?.findClassifierByJavaClass(jClass = javaClass)
        }

        // Nested class: look it up in the inner classes scope of its resolved outer class
        val outerClassDescriptor = resolveClass(javaClass = outerClass)
        // Recursion resolves outward through every enclosing class; if any of them fails, the
        // result is null.
        val classDescriptor = outerClassDescriptor?.getInnerClassesScope()
            ?.findClassifier(
                name = javaClass.getName(),
                location = LookupLocation.FROM_JAVA_LOADER)

        // A classifier that is not a ClassDescriptor yields null instead of throwing.
        return classDescriptor as? ClassDescriptor
    }
}
