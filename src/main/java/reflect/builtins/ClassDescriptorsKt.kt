package reflect.builtins

/**
 * Checks whether [classDescriptor] is a non-package descriptor whose outer class id is one of [BuiltInsNames.builtInClassIds].
 */
fun BuiltInsNames.isInNonPackageBuiltIns(classDescriptor: ClassDescriptor): Boolean {
    if (DescriptorUtils.isNonPackageDescriptor(classDescriptor)) {
        val classIds: Set<ClassId> = builtInClassIds
        // Matches on the outer class id; a null id or outer id gives false.
        return classIds.contains(DescriptorToClassId.fromDescriptor(classDescriptor)?.outerClassId)
    }

    return false
}
