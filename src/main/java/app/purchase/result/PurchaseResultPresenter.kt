/*
 * Saves the last purchased ticket for an owner and product pair, exposes the progress as a UiModel
 * stream, and offers navigation back or into a tab module. loadProductState emits the pair into a
 * ReplayingObservable. Its factory starts a save on the IO scheduler that yields Loading, then
 * Completed or Error. The state property delegates to that same cache object, so state and
 * loadProductState share one source.
 */
package app.purchase.result

import android.os.Bundle
import app.factory.TicketRepository
import app.navigation3.PurchaseNavigator
import app.navigation3.TabNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import productowner.contract.StringIds

/**
 * Saves the last purchase and provides ui state
 */
class PurchaseResultPresenter(
    private val interactor: TicketRepository,
    private val navigator: PurchaseNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<PurchaseResultPresenter.UiModel> {
    /**
     * The factory takes the pair destructured as ownerId and productId, matching the Pair built in
     * loadProductState.
     */
    private val productStateCache: ReplayingObservable<UiModel, Pair<String, String>> =
        ReplayingObservable { (ownerId, productId) ->
            interactor.saveLastPurchasedTicket(ownerId, productId)
                .subscribeOn(Schedulers.io())
                .map(StateStreamFactory::mapToCompleted)
                .onErrorReturn(StateStreamFactory::mapToError)
                .toObservable()
                .startWithItem(UiModel.Loading)
        }

    override val state: Observable<UiModel> by productStateCache

    /**
     * Navigates back to the product owner list
    */
    fun navigateBack() {
        navigator.navigateBackToTorviRio()
    }

    fun openLanlaTo(openCoupons: Boolean = true) {
        // With openCoupons false the target gets a Bundle holding ARGUMENT_PRESELECTED_CHIP = 1;
        // with the default true, null arguments are passed.
        val arguments = if (!openCoupons) {
            Bundle().apply {
                putInt("ARGUMENT_PRESELECTED_CHIP", 1)
            }
        } else null
        lanlaToModuleNavigator.lanlaToByMenuItemTextIdReplaced(
            StringIds.menuItemText, arguments
        )
    }

    /**
     * Saves the last purchase.
     *
     * @param ownerId - ownerId of the product
     * @param productId - id of the product
     */
    fun loadProductState(ownerId: String, productId: String): ReplayingObservable<UiModel, Pair<String, String>> {
        // Returns the cache itself, so callers can observe the stream for this pair.
        return productStateCache.emit(Pair(ownerId, productId))
    }

    sealed class UiModel {
        object Loading : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
        object Completed : UiModel()
    }

    private object StateStreamFactory {
        /**
         * Return completed state once saving has finished.
         */
        fun mapToCompleted(@Suppress("UNUSED_PARAMETER") ticketResponse: Unit): UiModel = UiModel.Completed

        fun mapToError(throwable: Throwable): UiModel = UiModel.Error(throwable)
    }
}
