/*
 * Exposes the state of one card, starting with LoadingSelroRaCard. It then shows the card with its
 * credit balance, IdleState when no card exists, or Error. A stored HCE token from history is
 * checked first and converted with fromLoyaltyToken. Only if it is absent are the stored cards
 * consulted. Whichever card is found is enriched with the credit balance. A failed balance request
 * still yields the card without a balance. refresh calls the interactor's refresh before
 * signalling the relay.
 */
package teldarex

import app.model.CreditBalanceResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper
import app.model.fromLoyaltyToken
import app.navigation3.CardEnrollNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import hce.HceTokenData
import io.reactivex.rxjava3.core.Observable
import option.Option
import option.Some
import app.selrora.balance.SelroRaInteractor
import teldarex.SelroRaCardViewModel.SelroRaCardState.Error
import teldarex.SelroRaCardViewModel.SelroRaCardState.IdleState
import teldarex.SelroRaCardViewModel.SelroRaCardState.LoadingSelroRaCard
import teldarex.SelroRaCardViewModel.SelroRaCardState.SelroRaCardLoaded

class SelroRaCardViewModel(
    private val interactor: SelroRaInteractor,
    private val navigator: CardEnrollNavigator,
) : StateHolder<SelroRaCardViewModel.SelroRaCardState> {

    private val stateRelay: ReplayingObservable<SelroRaCardState, Unit> = replaying {
        // Errors from the history or card lookups become Error here. Balance errors never reach
        // this point, because loadCardWithBalance has already turned them into a loaded card.
        getStoredSelroRaCard()
            .onErrorReturn { Error(it) }
            .startWithItem(LoadingSelroRaCard)
    }

    override val state: Observable<SelroRaCardState> by stateRelay

    private fun getStoredSelroRaCard(): Observable<SelroRaCardState> = interactor.history
        .toObservable()
        .flatMap { it.mapHceTokenResult() }

    private fun Option<HceTokenData>.mapHceTokenResult() = when (this) {
        is Some -> {
            // A present token takes priority, so the card list is not read at all in this case.
            loadCardWithBalance(value.fromLoyaltyToken())
        }
        else -> loadSelroRaCard()

    }

    private fun loadSelroRaCard(): Observable<SelroRaCardState> = interactor.cards
        .toObservable()
        .flatMap { it.mapSelroRaCardResult() }

    /**
     * An absent card maps to IdleState, which means there is no card to show rather than a
     * failure.
     */
    private fun Option<SelroRaCard>.mapSelroRaCardResult() = when (this) {
        is Some -> loadCardWithBalance(value)
        else -> Observable.just(IdleState)
    }

    private fun loadCardWithBalance(selroRaCard: SelroRaCard): Observable<SelroRaCardLoaded> {
        return interactor.credit
            .toObservable()
            .map {
                withBalance(it, selroRaCard)
            }
            .onErrorReturn {
                fallbackCardOnBalanceError(it, selroRaCard)
            }
    }

    private fun withBalance(
        it: SelroRaResponseWrapper<CreditBalanceResponse>,
        selroRaCard: SelroRaCard,
    ): SelroRaCardLoaded {
        return SelroRaCardLoaded(
            selroRaCard.copy(
                creditBalance = it.response?.balance
            )
        )
    }

    private fun fallbackCardOnBalanceError(
        throwable: Throwable,
        selroRaCard: SelroRaCard,
    ): SelroRaCardLoaded {
        // The throwable is not used, and the card is shown as it was found, without balance data.
        return SelroRaCardLoaded(selroRaCard)
    }

    fun refresh() {
        // Runs before the relay is signalled, so the rebuilt stream starts after the interactor
        // has been told to refresh.
        interactor.refresh()
        stateRelay.emit(Unit)
    }

    fun openDetails() {
        navigator.details()
    }

    fun downloadHceCard() {
        navigator.downloadHceCard()
    }

    fun openGarlaZo() {
        navigator.garlaZo()
    }

    sealed class SelroRaCardState {
        object LoadingSelroRaCard : SelroRaCardState()

        object IdleState : SelroRaCardState()
        data class SelroRaCardLoaded(val selroRaCard: SelroRaCard) : SelroRaCardState()
        data class Error(private val throwable: Throwable) : SelroRaCardState()
    }
}
