/*
 * Keeps an in-memory set of wallet items and a set of item types, publishing each change through
 * BehaviorSubjects so a new subscriber immediately receives the latest set. Item changes emit a
 * fresh copy of the set, while type changes emit the mutable type set itself. Refreshing clears
 * the items and then runs every callback registered per module tag; those callbacks can repopulate
 * the set through the add methods.
 */
package com.obrevik.wallet

import androidx.annotation.Keep
import app.ui.WalletItem
import app.ui.WalletItemRepository
import app.ui.WalletItemType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.reflect.KClass

@Keep
internal class BehaviorSubjectWallet : WalletItemRepository {

    private val itemSet: MutableSet<WalletItem> = mutableSetOf()
    private val itemSetSubject: Subject<Set<WalletItem>> = BehaviorSubject
        .createDefault(emptySet())

    private val refreshLambdas: MutableMap<String, () -> Unit> = mutableMapOf()

    override fun addAllItems(itemList: List<WalletItem>) {
        itemSet.addAll(itemList)
        // A snapshot copy of the set is emitted every time, so later changes do not show
        // through earlier emissions.
        itemSetSubject.onNext(itemSet.toSet())
    }

    fun addItem(item: WalletItem) {
        itemSet.add(item)
        itemSetSubject.onNext(itemSet.toSet())
    }

    override fun addItemAndRemoveAllOthersByType(item: WalletItem) {
        // Matches on exact runtime class, so after this call the new item is the only one of its
        // class, while subclasses of that class are kept.
        itemSet.removeAll { it::class == item::class }
        itemSet.add(item)
        itemSetSubject.onNext(itemSet.toSet())
    }

    // --------------------------------------------------
    // ITEM TYPE MANAGEMENT
    // --------------------------------------------------

    private val itemTypeSet: MutableSet<WalletItemType> = mutableSetOf()
    private val itemTypeSetSubject: Subject<Set<WalletItemType>> = BehaviorSubject
        .createDefault(emptySet())

    override fun addItemType(itemType: WalletItemType) {
        // Types are deduplicated by itemTypeName rather than equality; a second type with an
        // existing name is ignored and nothing is emitted.
        val exists = itemTypeSet.any { it.itemTypeName == itemType.itemTypeName }
        if (!exists) {
            itemTypeSet.add(itemType)
            // Unlike the item methods, this emits the live mutable set rather than a copy.
            itemTypeSetSubject.onNext(itemTypeSet)
        }
    }

    override fun refreshItems() {
        // The callbacks are copied to a list first, so a callback that registers another refresh
        // lambda does not change the map being iterated.
        val lamdas = refreshLambdas.values.toList()
        // Clearing does not emit, so subscribers keep the previous set until a callback calls an
        // add method.
        itemSet.clear()
        lamdas.forEach {
            it()
        }
    }

    val itemTypes: Observable<Set<WalletItemType>>
        get() = itemTypeSetSubject

    fun removeAllItemsByClass(kClass: KClass<out WalletItem>) {
        itemSet.removeAll { it::class == kClass }
        itemSetSubject.onNext(itemSet.toSet())
    }

    fun removeItem(item: WalletItem) {
        itemSet.remove(item)
        itemSetSubject.onNext(itemSet.toSet())
    }

    override fun removeItemType(itemType: WalletItemType) {
        val removed = itemTypeSet.removeAll { it.itemTypeName == itemType.itemTypeName }
        // Emits only when at least one type with that name was actually removed.
        if (removed) {
            itemTypeSetSubject.onNext(itemTypeSet)
        }
    }

    override fun addRefreshLambda(moduleTag: String, refreshLambda: () -> Unit) {
        // Registering again under the same tag replaces the earlier callback, so each tag holds at
        // most one.
        refreshLambdas[moduleTag] = refreshLambda
    }

    override fun getItems(): Observable<Set<WalletItem>> = itemSetSubject
}
