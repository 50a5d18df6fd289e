/*
 * Exposes the user's own card as a stream of UI states. Each load emits Loading first, then either
 * Success holding the card from CardRepository or Error holding the failure, because onErrorReturn
 * turns a failed fetch into an Error item.
 */
package app.ownCard

import app.card.Step2StopCard as UserCard
import app.card3.CardRepository
import app.ui.StateHolder
import app.ui.replayingObservable as observableAction
import io.reactivex.rxjava3.core.Observable

class OwnCardViewModel(
    private val interactor: CardRepository
) : StateHolder<OwnCardViewModel.UiState> {
    // Each triggered load fetches the own card and maps it to Loading, Success or Error states
    private val actionRelay = observableAction { _: Unit ->
        interactor
            .getOwnCard()
            .toObservable()
            .map { toSuccessState(it) }
            .onErrorReturn(UiState::Error)
            .startWithItem(UiState.Loading)
    }

    /**
     * The state stream is delegated to the relay itself.
     */
    override val state: Observable<UiState> by actionRelay

    /**
     * Pushes Unit into the relay, which starts one fetch of the own card.
     */
    fun triggerLoad() = actionRelay.emit(Unit)

    sealed class UiState {
        object Loading : UiState()
        data class Success(val step2StopCard: UserCard) : UiState()
        data class Error(val throwable: Throwable) : UiState()
    }

    private fun toSuccessState(response: UserCard): UiState = UiState.Success(response)
}
