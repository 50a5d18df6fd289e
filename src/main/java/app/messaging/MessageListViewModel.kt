package app.messaging

import app.di.factories.MessageSource
import app.events.messages.MessageItem
import app.messaging.MessageListViewModel.MessageListState
import app.messaging.MessageListViewModel.MessageListState.DeleteFailed
import app.messaging.MessageListViewModel.MessageListState.DeletingMessage
import app.messaging.MessageListViewModel.MessageListState.Error
import app.messaging.MessageListViewModel.MessageListState.Idle
import app.messaging.MessageListViewModel.MessageListState.Loading
import app.messaging.MessageListViewModel.MessageListState.MessageDeleted
import app.messaging.MessageListViewModel.MessageListState.MessageListLoaded
import app.messaging.MessageListViewModel.MessageListState.MessageRead
import app.messaging.MessageListViewModel.MessageListState.ReadFailed
import app.messaging.MessageListViewModel.MessageListState.ReadingMessage
import app.navigation3.MessageNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.obrevik.messaging.MessagingModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import selection.PairSource

class MessageListViewModel(
    private val interactor: MessageSource,
    private val configuration: MessagingModule.MessagingModuleConfig,
    private val badgeService: PairSource,
    private val navigator: MessageNavigator,
    private val userModuleNavigator: UserModuleNavigator
) : StateHolder<MessageListState> {

    //store
    private val messageListStore =
        replayingObservable<MessageListState> {
            // Re-evaluated on every user change: logging in reloads messages, logging out yields
            // Idle.
            interactor.observeCurrentUser()
                .flatMap { user ->
                    when (user) {

                        is LoginState.LoggedIn -> interactor.getMessages()
                                .map { messageList ->
                                    MessageListLoaded(messageList) as MessageListState
                                }
                        else -> Single.just<MessageListState>(Idle)
                    }.toObservable()
                }
                .onErrorReturn(::Error)
                .startWithItem(Loading)
        }

    //store
    private val readMessageStore = ParameterizedObservable<MessageListState, String> { messageId ->
        interactor.observeCurrentUser()
                .flatMap { user ->
                    when (user) {
                        is LoginState.LoggedIn -> interactor.markMessageRead(messageId)
                                .toSingleDefault<MessageListState>(MessageRead(messageId))
                                .onErrorReturn { ReadFailed }
                                .toObservable()
                                .startWithItem(ReadingMessage)
                        else -> Observable.just<MessageListState>(Idle)
                    }
                }
    }

    //store
    private val deleteMessageStore = ParameterizedObservable<MessageListState, String> { messageId ->
        interactor.observeCurrentUser()
            .flatMap { user ->
                when (user) {
                    is LoginState.LoggedIn -> interactor.deleteMessage(messageId)
                        .toSingleDefault<MessageListState>(MessageDeleted(messageId))
                        .onErrorReturn { DeleteFailed }
                        .toObservable()
                        .startWithItem(DeletingMessage)
                    else -> Observable.just<MessageListState>(Idle)
                }
            }
    }

    //viewState:messageList
    private val messageListObservable by messageListStore

    //viewState:readMessage
    private val readMessageObservable by readMessageStore

    //viewState:deleteMessage
    private val deleteMessageObservable by deleteMessageStore

    /**
     * All three stores feed one state stream, so a read or delete state can follow a loaded list
     * and views must not assume the last state is the list.
     */
    override val state = Observable.merge(messageListObservable, readMessageObservable, deleteMessageObservable)

    //submit:messageList
    fun loadMessageList() = messageListStore.emit(Unit)

    //submit:readMessage
    fun readMessage(messageId: String) = readMessageStore.submitParam(messageId)

    //submit:deleteMessage
    fun deleteMessage(messageId: String) = deleteMessageStore.submitParam(messageId)

    /**
     * ReadFailed and DeleteFailed carry no id or error, so a view cannot tell which message failed
     * from the state alone.
     */
    sealed class MessageListState {
        data class MessageListLoaded(val messageList: List<MessageItem>) : MessageListState()
        data class MessageRead(val messageId: String) : MessageListState()
        data class MessageDeleted(val messageId: String) : MessageListState()
        data class Error(val throwable: Throwable) : MessageListState()
        object Idle : MessageListState()
        object Loading : MessageListState()
        object ReadingMessage : MessageListState()
        object ReadFailed : MessageListState()
        object DeletingMessage : MessageListState()
        object DeleteFailed : MessageListState()
    }

    fun navigateToUserModule() = userModuleNavigator.openUserModule()

    fun openMessageDetails(messageItem: MessageItem) = navigator.messageDetails(messageItem)

    /**
     * Does nothing when no module is configured; otherwise moves the badge for the module's text
     * id to the given count.
     */
    fun updateUnreadBadge(unreadCount: Int) {
        configuration.module?.let { badgeService.move(it.textId, unreadCount) }
    }
}
