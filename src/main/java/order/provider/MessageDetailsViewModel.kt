/*
 * Turns three per-message requests (load, mark read and delete) into one stream of UiState values
 * for a screen, and forwards back and messages navigation to the AccountNavigator. Each request
 * first reads the repository's login state and calls the repository only when the user is logged
 * in; otherwise it emits a fixed state. Errors are mapped to states, so a failed call does not end
 * the stream. The three request objects act as property delegates for the observables that state
 * merges, so the declaration order of the request fields, the delegated properties and state
 * matters.
 */
package order.provider

import session.LoginState
import io.reactivex.rxjava3.core.Observable
import app.events.messages.MessageItem
import messaging.MessageRepository
import app.navigation3.AccountNavigator
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder

class MessageDetailsViewModel(
    private val interactor: MessageRepository,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<MessageDetailsViewModel.UiState> {
    sealed class UiState {
        object NotLoggedIn : UiState()
        object Loading : UiState()
        object Idle : UiState()
        data class MessageLoaded(val messageItem: MessageItem): UiState()
        data class ReadStatusSet(val success: Boolean): UiState()
        object Deleted : UiState()
        data class Error(val throwable: Throwable) : UiState()
    }

    /**
     * flatMap runs the request again for each login-state emission. When logged in, it emits
     * Loading first, then MessageLoaded or Error.
     */
    private val getMessageRequest =
        ReplayingObservable<UiState, String> { messageId ->
            interactor
                .loginState
                .flatMap { loginState ->
                    if (loginState is LoginState.LoggedIn) {
                        interactor
                            .getMessage(messageId)
                            .map<UiState> { message -> UiState.MessageLoaded(message) }
                            .onErrorReturn { error -> UiState.Error(error) }
                            .toObservable()
                            .startWithItem(UiState.Loading)
                    } else {
                        Observable.just<UiState>(UiState.NotLoggedIn)
                    }
                }
        }

    /**
     * Emits Idle, then ReadStatusSet(true) when the completable finishes or ReadStatusSet(false)
     * on failure; when logged out it yields ReadStatusSet(false) rather than NotLoggedIn.
     */
    private val readMessageRequest =
        ParameterizedObservable<UiState, String> { messageId ->
            interactor
                .loginState
                .flatMap { loginState ->
                    if (loginState is LoginState.LoggedIn) {
                        interactor
                            .readMessage(messageId)
                            .toSingleDefault<UiState>(UiState.ReadStatusSet(true))
                            .onErrorReturn { UiState.ReadStatusSet(false) }
                            .toObservable()
                            .startWithItem(UiState.Idle)
                    } else {
                        Observable.just<UiState>(UiState.ReadStatusSet(false))
                    }
                }
        }

    /**
     * Submits the id to readMessageRequest and returns whatever submitParam returns.
     */
    fun readMessageHandle(messageId: String): ParameterizedObservable<UiState, String> {
        return readMessageRequest.submitParam(messageId)
    }

    /**
     * Emits Loading, then Deleted on completion or Error carrying the failure; when logged out it
     * yields NotLoggedIn.
     */
    private val deleteMessageRequest =
        ParameterizedObservable<UiState, String> { messageId ->
            interactor
                .loginState
                .flatMap { loginState ->
                    if (loginState is LoginState.LoggedIn) {
                        interactor
                            .deleteMessage(messageId)
                            .toSingleDefault<UiState>(UiState.Deleted)
                            .onErrorReturn { error -> UiState.Error(error) }
                            .toObservable()
                            .startWithItem(UiState.Loading)
                    } else {
                        Observable.just<UiState>(UiState.NotLoggedIn)
                    }
                }
        }

    fun deleteMessageHandle(messageId: String): ParameterizedObservable<UiState, String> {
        return deleteMessageRequest.submitParam(messageId)
    }

    /**
     * Each delegate must already be initialized when these lines run, which is why the request
     * fields are declared above them.
     */
    private val getMessageObservable by getMessageRequest
    private val readMessageObservable by readMessageRequest
    private val deleteMessageObservable by deleteMessageRequest

    /**
     * Declared after the delegated properties, since reading them here goes through their
     * delegates. merge interleaves all three streams, so a collector must tell request results
     * apart by state type.
     */
    override val state: Observable<UiState> =
        Observable
            .merge(
                getMessageObservable,
                readMessageObservable,
                deleteMessageObservable
            )

    fun goBack() {
        userModuleNavigator.back()
    }

    fun navigateToMessages() {
        userModuleNavigator.openUserModule()
    }
}
