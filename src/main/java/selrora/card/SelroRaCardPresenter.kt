/*
 * Exposes a card status as a state stream that starts with the loading state. It then asks the
 * repository for sparkling data and, only when that is absent, for card data. A present value maps
 * to available and anything else maps to unavailable. An error from either lookup becomes a single
 * Error state. The two open methods only forward to the navigator and leave the state alone.
 */
package selrora.card

import app.card2.CardOverviewRepository
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import io.reactivex.rxjava3.core.Observable
import app.navigation3.CardEnrollNavigator
import option.Option
import option.Some

class SelroRaCardPresenter(
    private val interactor: CardOverviewRepository,
    private val navigator: CardEnrollNavigator
) : StateHolder<SelroRaCardPresenter.SelroRaCardState> {

    sealed class SelroRaCardState {
        object LoadingSelroRaCard : SelroRaCardState()
        object CardAvailableState : SelroRaCardState()
        object CardUnavailableState : SelroRaCardState()
        data class Error(val throwable: Throwable) : SelroRaCardState()
    }

    /**
     * onErrorReturn sits before startWithItem, so the loading item still comes first, and a
     * failure ends the stream with an Error item instead of an exception.
     */
    private val stateTrigger = replaying {
        getStoredSelroRaCard()
            .onErrorReturn { SelroRaCardState.Error(it) }
            .startWithItem(SelroRaCardState.LoadingSelroRaCard)
    }

    private val stateDelegate = stateTrigger.emit(Unit)

    override val state: Observable<SelroRaCardState> by stateDelegate


    fun openDetails() {
        navigator.details()
    }

    fun openGarlaZo() {
        navigator.garlaZo()
    }

    private fun loadSelroRaCard(): Observable<SelroRaCardState> =
        interactor.getCardData().toObservable().flatMap { card ->
            toCardState(card)
        }

    /**
     * Only Some counts as a card, so None or any other Option value maps to the unavailable state.
     */
    private fun toCardState(card: Option<*>): Observable<SelroRaCardState> = when (card) {
        is Some -> Observable.just(SelroRaCardState.CardAvailableState)
        else -> Observable.just(SelroRaCardState.CardUnavailableState)
    }

    // A stored HCE token counts as an available card; otherwise the card itself is checked
    private fun getStoredSelroRaCard(): Observable<SelroRaCardState> =
        interactor.getSparklingData().toObservable().flatMap { token ->
            when (token) {
                is Some -> Observable.just<SelroRaCardState>(SelroRaCardState.CardAvailableState)
                else -> loadSelroRaCard()
            }
        }
}
