/*
 * Merges the member scopes of several types into one lookup. create collects each type's
 * memberScope, reduces them to a set of distinct scopes and chains them. When more than one scope
 * remains, the chain is wrapped so that queries for functions, properties or all descriptors keep
 * only the most specific member in each group that overrides one another. A single scope is
 * returned unwrapped.
 */
package scope.merged

import collections.toSmartSet
import descriptors.CallableDescriptor
import descriptors.DeclarationDescriptor
import descriptors.PropertyDescriptor
import descriptors.SimpleFunctionDescriptor
import names.Name
import overriding.selectMostSpecificInEachOverridableGroup
import scope.lookup.ElementProvider
import types.KotlinType

class MergedMemberScope private constructor(
    private val message: String,
    override val scope: MemberScope,
) : AbstractMemberScope() {
    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean,
    ): Collection<DeclarationDescriptor> {
        val result = super.getContributedDescriptors(kindFilter, nameFilter)

        // Only callables take part in override selection; non-callable descriptors pass through
        // unchanged and are appended after the filtered callables.
        val (callableMembers, otherMembers) = result.partition { it is CallableDescriptor }

        // The cast holds because the partition kept only CallableDescriptor instances on this
        // side.
        @Suppress("UNCHECKED_CAST")
        val filteredCallableMembers = (callableMembers as Collection<CallableDescriptor>).selectMostSpecificInEachOverridableGroup { this }

        return filteredCallableMembers + otherMembers
    }

    override fun getContributedFunctions(
        name: Name,
        location: ElementProvider,
    ): Collection<SimpleFunctionDescriptor> = super.getContributedFunctions(name, location).selectMostSpecificInEachOverridableGroup { this }

    override fun getContributedVariables(
        name: Name,
        location: ElementProvider,
    ): Collection<PropertyDescriptor> = super.getContributedVariables(name, location).selectMostSpecificInEachOverridableGroup { this }

    companion object {
        @JvmStatic
        fun create(
            message: String,
            types: Collection<KotlinType>,
        ): MemberScope {
            val scopes = ArrayList<MemberScope>(types.size)

            for (type in types) {
                scopes.add(type.memberScope)
            }

            // Equal scopes collapse here, so two types with the same member scope leave size 1 and
            // skip the merge wrapper.
            val smartScopes = scopes.toSmartSet()
            val chainedScope = ChainedMemberScope.create(message, smartScopes)
            // A single scope has no overlapping members to filter
            return if (smartScopes.size <= 1) {
                chainedScope
            } else {
                MergedMemberScope(message, chainedScope)
            }
        }
    }
}
