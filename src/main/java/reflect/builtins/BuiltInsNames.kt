/*
 * Collects the top-level class ids of the primitive types plus string, boolean and enum into one
 * ordered, duplicate-free set, which both accessors return.
 */
package reflect.builtins

object BuiltInsNames {
    private val nonPackageClassIds: Set<ClassId> =
        (PrimitiveType.TYPES.map { StandardNames.toPrimitiveFqName(it) } + StandardNames.FqNames.string.toSafe() + StandardNames.FqNames._boolean.toSafe() + StandardNames.FqNames._enum.toSafe())
            .mapTo(LinkedHashSet<ClassId>(), ClassId::topLevel)

    fun allBuiltInClassIds(): Set<ClassId> = nonPackageClassIds

    val builtInClassIds: Set<ClassId>
        get() = nonPackageClassIds
}
