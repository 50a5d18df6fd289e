/*
 * Returns the owner's default creation extras when it has a default factory, otherwise empty
 * extras.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

fun creationExtras(owner: ViewModelStoreOwner): CreationExtras {
    if (owner is HasDefaultViewModelProviderFactory) {
        return owner.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
}
