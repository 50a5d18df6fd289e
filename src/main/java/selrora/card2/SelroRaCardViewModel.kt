/*
 * Holds the card screen's state as one stream merged from three independent flows: card lookup
 * with credit balance, NFC activation changes, and history. Each flow is built inside a holder
 * that the public refresh and nfcActivation methods drive, either by emitting Unit or by
 * submitting a level. Each flow starts with its own Loading state before its result. Card lookup
 * tries the SDK token first, then the stored card, and then adds the credit balance. The
 * navigation methods forward to the two navigators and change no state.
 */
package selrora.card2

import app.model.HistoryItem
import app.model.HistoryResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper
import app.model.fromLoyaltyToken
import app.navigation3.CardEnrollNavigator
import app.navigation3.TabNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.obrevik.selrora.network.SelroRaLoginRequiredException
import com.obrevik.selrora.network.SelroRaMaintenanceException
import io.reactivex.rxjava3.core.Observable
import nfc.NfcActivationLevel
import option.Some
import elretra.SelroRaRepository
import tabs.TabId

class SelroRaCardViewModel(

    private val interactor: SelroRaRepository,
    private val navigator: CardEnrollNavigator,
    private val lanlaToModuleNavigator: TabNavigator

) : StateHolder<SelroRaCardViewModel.SelroRaCardState> {

    /**
     * Consumers see states from all three flows interleaved, so one flow's Loading state can
     * follow another flow's loaded state.
     */
    sealed class SelroRaCardState {

        object LoadingSelroRaCard : SelroRaCardState()
        object LoadingHistory : SelroRaCardState()
        object LoadingNfcActivationLevel : SelroRaCardState()
        object NoSelroRaCard : SelroRaCardState()
        data class SelroRaCardLoaded(val selroRaCard: SelroRaCard) : SelroRaCardState()
        data class NfcActivationLevelSet(val nfcActivationLevel: NfcActivationLevel) : SelroRaCardState()
        data class HistoryListLoaded(val historyList: List<HistoryItem>) : SelroRaCardState()
        data class Error(val throwable: Throwable) : SelroRaCardState()
        data class NfcActivationLevelError(val throwable: Throwable) : SelroRaCardState()
        data class HistoryError(val throwable: Throwable) : SelroRaCardState()
        object NoHistory : SelroRaCardState()
        object LoginRequired : SelroRaCardState()
        object MaintenanceRequired : SelroRaCardState()
    }


    /**
     * Each refresh re-runs the HCE-token lookup; any error becomes Error while
     * LoadingSelroRaCard is emitted first.
     */
    private val selroRaCardState = replayingObservable<SelroRaCardState> {

        // Error here can only come from getSdkHistory or getCards, because loadCreditBalance turns
        // balance failures into a loaded card.
        observeHceToken()
            .onErrorReturn { SelroRaCardState.Error(it) }
            .startWithItem(SelroRaCardState.LoadingSelroRaCard)
    }

    /**
     * Emits LoadingNfcActivationLevel, then NfcActivationLevelSet carrying the requested level
     * once the call completes, or NfcActivationLevelError if it fails.
     */
    private val nfcActivationState = ParameterizedObservable<SelroRaCardState, NfcActivationLevel> { nfcActivationLevel ->

        interactor.setNfcActivationLevel(nfcActivationLevel)
            .toSingleDefault<SelroRaCardState>(SelroRaCardState.NfcActivationLevelSet(nfcActivationLevel))
            .onErrorReturn { SelroRaCardState.NfcActivationLevelError(it) }
            .toObservable()
            .startWithItem(SelroRaCardState.LoadingNfcActivationLevel)
    }

    private val historyState = replayingObservable<SelroRaCardState> {

        interactor.getHistory()
            .toObservable()
            .map { toHistoryState(it) }
            .onErrorReturn {

                // Only this flow maps login and maintenance exceptions to their own states; the
                // card flow reports the same exceptions as a generic Error.
                when (it) {

                    is SelroRaLoginRequiredException -> SelroRaCardState.LoginRequired
                    is SelroRaMaintenanceException -> SelroRaCardState.MaintenanceRequired
                    else -> SelroRaCardState.HistoryError(it)
                }
            }
            .startWithItem(SelroRaCardState.LoadingHistory)
    }

    private val getSelroRaCardObservable by selroRaCardState

    private val enableNfcCardObservable by nfcActivationState

    private val getHistoryObservable by historyState

    override val state: Observable<SelroRaCardState> = Observable.merge(

        getSelroRaCardObservable,
        enableNfcCardObservable,
        getHistoryObservable
    )

    fun refreshHistory() = historyState.emit(Unit)

    /**
     * Both NFC methods submit to the same holder and differ only in the level passed.
     */
    fun nfcActivationOff() = nfcActivationState.submitParam(NfcActivationLevel.OFF)

    fun nfcActivationOnWallet() = nfcActivationState.submitParam(NfcActivationLevel.ON_WALLET_SCREEN)

    fun refreshSelroRaCard() = selroRaCardState.emit(Unit)

    private fun observeSelroRaCard(): Observable<SelroRaCardState> {

        // When no stored card is present, the result is NoSelroRaCard and no balance request is
        // made.
        return interactor.getCards()
            .toObservable()
            .flatMap { cardState ->

                when (cardState) {

                    is Some -> loadCreditBalance(cardState.value)
                    else -> Observable.just(SelroRaCardState.NoSelroRaCard)
                }
            }
    }

    // Falls back to the stored SelroRa card when no HCE token is present.
    private fun observeHceToken(): Observable<SelroRaCardState> {

        // A present token is converted with fromLoyaltyToken before the balance is added.
        return interactor.getSdkHistory()
            .toObservable()
            .flatMap { cardState ->

                when (cardState) {

                    is Some -> loadCreditBalance(cardState.value.fromLoyaltyToken())
                    else -> observeSelroRaCard()
                }
            }
    }

    /**
     * Never errors: a failed balance request still yields SelroRaCardLoaded with the card exactly
     * as passed in.
     */
    private fun loadCreditBalance(selroRaCard: SelroRaCard): Observable<SelroRaCardState.SelroRaCardLoaded> {

        return interactor.getCreditBalance()
            .toObservable()
            .map {

                // A null response leaves balance null, so the copy also clears any creditBalance
                // the card already had.
                val balance = it.response?.balance

                val card = selroRaCard.copy(creditBalance = balance)
                SelroRaCardState.SelroRaCardLoaded(card)
            }
            .onErrorReturn { SelroRaCardState.SelroRaCardLoaded(selroRaCard) }
    }

    private fun toHistoryState(response: SelroRaResponseWrapper<HistoryResponse>): SelroRaCardState {

        // Both status 200 and a body are required, so status 200 with a null response gives
        // NoHistory, while an empty list still gives HistoryListLoaded with no items.
        return if (response.meta.status == 200 && response.response != null) {

            SelroRaCardState.HistoryListLoaded(response.response!!.historyItemList)

        } else {

            SelroRaCardState.NoHistory
        }
    }

    fun downloadHceCard() {

        navigator.downloadHceCard()
    }

    fun login() {

        navigator.login(true)
    }

    fun openShop() {

        // Switches tab by the menu item text id in TabId, not through the card enrollment
        // navigator.
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(TabId.menuItemTextId)
    }
}
