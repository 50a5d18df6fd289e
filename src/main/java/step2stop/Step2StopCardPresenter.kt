/*
 * Loads the user's card on request and exposes the outcome as a state stream. Each
 * loadStep2StopCard call emits LoadingStep2StopCard, followed by either the loaded card or an
 * error state. A not-found error with a specific label maps to Empty rather than to an error.
 * Navigation actions are passed straight to the navigator.
 */
package step2stop

import app.card.CardStatus
import app.card.Step2StopCard as UserCard
import app.navigation3.StopCardNavigator
import app.step2stop2.Step2StopCardRepository
import app.ui.StateHolder
import app.ui.parameterizedObservable
import com.obrevik.common.domain.model.StemXErrorLabel
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar

class Step2StopCardPresenter(
    private val interactor: Step2StopCardRepository,
    private val step2StopNavigator: StopCardNavigator
) : StateHolder<Step2StopCardPresenter.State> {

    private val stateRelay = parameterizedObservable<State> {
        interactor.loadCards()
            .map(::mapLoaded)
            .toObservable()
            .onErrorReturn(::mapError)
            .startWithItem(State.LoadingStep2StopCard)
    }

    override val state: Observable<State> by stateRelay

    fun loadStep2StopCard() = stateRelay.submitParam(Unit)

    /**
     * Builds a card with blank text fields, the current time, zero, NOT_CONNECTED status and an
     * empty list, independent of any loaded data.
     */
    fun emptyCard() = UserCard("", "", "", "", "", Calendar.getInstance(), 0, CardStatus.NOT_CONNECTED, emptyList())

    fun connect() {
        step2StopNavigator.connect()
    }

    fun openCardDetails() {
        step2StopNavigator.step2StopCardDetails()
    }

    private fun mapLoaded(step2StopCard: UserCard): State = State.Step2StopCardLoaded(step2StopCard)

    /**
     * Only a StemXErrorLabel carrying the not-found label yields Empty; any other throwable,
     * whether it has a different label or none, becomes ErrorStep2StopCard.
     */
    private fun mapError(throwable: Throwable): State {
        return if (throwable is StemXErrorLabel && throwable.label == ERROR_LABEL_STEP_2_STOP_NOT_FOUND) {
            State.Empty
        } else {
            State.ErrorStep2StopCard(throwable)
        }
    }

    sealed class State {
        object LoadingStep2StopCard : State()
        object Empty : State()
        data class Step2StopCardLoaded(val step2StopCard: UserCard) : State()
        data class ErrorStep2StopCard(val throwable: Throwable) : State()
    }

    private companion object {
        const val ERROR_LABEL_STEP_2_STOP_NOT_FOUND = "label_error_step2stop_card_not_found"
    }
}
