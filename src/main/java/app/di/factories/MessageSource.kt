package app.di.factories

import app.events.messages.MessageItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

/**
 * Access to the user's messages and to the current login state.
 */
interface MessageSource {
    /**
     * Emits the whole list once; implementations do the work off the calling thread.
     */
    fun getMessages(): Single<List<MessageItem>>
    fun markMessageRead(messageId: String): Completable
    fun deleteMessage(messageId: String): Completable
    /**
     * A stream rather than a single value, so callers see later logins and logouts.
     */
    fun observeCurrentUser(): Observable<LoginState>
}
