/*
 * Declares message operations by id, each returning a Completable or Single, plus a stream of
 * login states.
 */
package messaging

import app.events.messages.MessageItem
import session.LoginState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface MessageRepository {
    val loginState: Observable<LoginState>

    fun deleteMessage(messageId: String): Completable
    fun readMessage(messageId: String): Completable
    fun getMessage(messageId: String): Single<MessageItem>
}
