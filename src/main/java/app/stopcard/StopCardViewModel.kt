/*
 * Exposes the stop-card screen's state as one stream merged from two flows, a card-status check
 * and a card-connect attempt, each starting with Loading and each branching on the user's login
 * state. cardStatusRelay emits Unit into the status cache, and connectCard submits a merge code to
 * the connect cache, whose builder uses it as the code to connect. Errors are mapped to states
 * rather than passed on to subscribers, and the remaining methods hand navigation to the two
 * navigators.
 */
package app.stopcard

import app.card.CardStatus
import app.card.Step2StopCard as UserCard
import session.LoginState
import app.navigation3.StopCardNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.stopcard.StopCardViewModel.StopCardState
import app.ui.replayingObservable as createReplaying
import com.obrevik.common.domain.model.StemXErrorLabel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import step2stop.data.Step2StopRepository

class StopCardViewModel(
    private val interactor: Step2StopRepository,
    private val navigator: StopCardNavigator,
    private val userModuleNavigator: UserModuleNavigator,
) : StateHolder<StopCardState> {

    sealed class StopCardState {
        object Loading : StopCardState()
        object NotLoggedIn : StopCardState()
        object CardCreated : StopCardState()
        object CardNotFound : StopCardState()
        object Connected : StopCardState()
        object ConnectFailed : StopCardState()
        data class Error(val throwable: Throwable) : StopCardState()
    }

    /**
     * For each user emission, flatMap maps a logged-in user to CardCreated or CardNotFound from
     * their own card and anyone else to NotLoggedIn; an error is replaced by the state from
     * errorStateFor, after which this flow completes.
     */
    private val cardStatusCache: ReplayingObservable<StopCardState, Unit> = createReplaying {
        interactor.observeUser()
            .flatMap { user -> cardStateFor(user).toObservable() }
            .onErrorReturn { e -> errorStateFor(e) }
            .startWithItem(StopCardState.Loading)
    }

    /**
     * Same shape as the status flow, but every error, whatever its cause, becomes ConnectFailed.
     */
    private val connectCardCache = ParameterizedObservable<StopCardState, String> { mergeCode ->
        interactor.observeUser()
            .flatMap { user -> connectStateFor(user, mergeCode).toObservable() }
            .onErrorReturn { StopCardState.ConnectFailed }
            .startWithItem(StopCardState.Loading)
    }

    private val cardStatusDelegate = cardStatusCache

    private val connectCardDelegate = connectCardCache

    /**
     * These properties delegate to the caches, so their values come from the caches' getValue
     * operators.
     */
    private val cardStatusObservable by cardStatusDelegate
    private val connectCardObservable by connectCardDelegate
    /**
     * merge interleaves both flows, so a Loading from one can arrive right after a result from the
     * other.
     */
    override val state: Observable<StopCardState> = Observable.merge(cardStatusObservable, connectCardObservable)

    private fun cardStateFor(loginState: LoginState) =
        if (loginState is LoginState.LoggedIn) interactor.observeOwnCards().map { cardStatusFor(it) }
        else Single.just(StopCardState.NotLoggedIn)

    private fun cardStatusFor(card: UserCard) =
        if (card.status == CardStatus.CREATED) StopCardState.CardCreated else StopCardState.CardNotFound

    private fun connectStateFor(loginState: LoginState, mergeCode: String) =
        if (loginState is LoginState.LoggedIn) interactor.connect(mergeCode).toSingleDefault(StopCardState.Connected)
        else Single.just(StopCardState.NotLoggedIn)

    private fun errorStateFor(e: Throwable) =
        if ((e as? StemXErrorLabel)?.label == "label_error_step2stop_card_not_found") {
            StopCardState.CardNotFound
        } else {
            StopCardState.Error(e)
        }

    fun cardStatusRelay() = cardStatusCache.emit(Unit)

    fun showStopCardDetails() = navigator.step2StopCardDetailsReplace()

    fun onStopCompleted() = navigator.step2StopCompleted()

    fun openUserModule() = userModuleNavigator.openUserModule()

    fun connectCard(mergeCode: String) = connectCardCache.submitParam(mergeCode)
}
