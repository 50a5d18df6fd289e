/*
 * Declares a store of wallet items and item types, with refresh lambdas registered under a string
 * key, exposing the items as an Observable of sets.
 */
package app.ui

import io.reactivex.rxjava3.core.Observable

interface WalletItemRepository {
    fun addItemType(walletItemType: WalletItemType)
    fun removeItemType(walletItemType: WalletItemType)
    fun addItemAndRemoveAllOthersByType(createWalletItem: WalletItem)
    fun addAllItems(items: List<WalletItem>)
    fun addRefreshLambda(refreshType: String, lambda: () -> Unit)
    fun refreshItems()
    fun getItems(): Observable<Set<WalletItem>>
}
