/*
 * Contract for looking up a class's functions, variables and constructors: name lookups return new
 * lists, and descriptor lookups append to a collection the caller supplies.
 */
package resolve.scopes

import names.Name
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor

interface MemberScope {

    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>

    fun getConstructors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<ConstructorDescriptor>,
    )

    fun getFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>,
    )

    fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name>

    fun getProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>,
    )

    /**
     * Shared scope with no delegates, so it reports no names and adds nothing to any result.
     */
    companion object EmptyScope {
        val emptyScope = CompositeMemberScope(emptyList())
    }
}
