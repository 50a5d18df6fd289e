/*
 * Merges several MemberScope instances into one by forwarding each query to every wrapped scope in
 * list order. Name queries join the lists the scopes return into one new list, so a name reported
 * by two scopes appears twice. Descriptor queries pass the caller's result collection to each
 * scope in turn, and each scope appends to it. With an empty scope list, name queries return an
 * empty list and the result collection is left untouched.
 */
package resolve.scopes

import names.Name
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor

class CompositeMemberScope(private val scopes: List<MemberScope>) : MemberScope {

    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        return buildList {
            scopes.forEach { scope ->
                addAll(scope.getFunctionNames(thisDescriptor = thisDescriptor))
            }
        }
    }

    /**
     * All scopes add to the same result list, so the constructors end up grouped in the order of
     * the scopes.
     */
    override fun getConstructors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<ConstructorDescriptor>,
    ) {
        scopes.forEach { scope ->
            scope.getConstructors(
                thisDescriptor = thisDescriptor,
                result = result
            )
        }
    }

    override fun getFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>,
    ) {
        scopes.forEach { scope ->
            scope.getFunctions(
                thisDescriptor = thisDescriptor,
                name = name,
                result = result
            )
        }
    }

    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name> {
        return buildList {
            scopes.forEach { scope ->
                addAll(scope.getVariableNames(thisDescriptor = thisDescriptor))
            }
        }
    }

    override fun getProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>,
    ) {
        scopes.forEach { scope -> scope.getProperties(
            thisDescriptor = thisDescriptor,
            name = name,
            result = result) }
    }
}
