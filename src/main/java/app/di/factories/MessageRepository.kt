/*
 * Implements MessageSource by passing message fetch, read and delete calls to MessageService and
 * exposing the login-state stream of CouponValidationService. The three message calls are
 * subscribed on the RxJava io scheduler. Fetched DTOs are turned into MessageItem through
 * toMessageItem before they are emitted.
 */
package app.di.factories

import app.coupon.service.CouponValidationService
import app.events.messages.MessageItem
import app.messaging.service.MessageService
import com.obrevik.messaging.network.dto.MessageItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.messaging.mapper.toMessageItem
import session.LoginState

/** Message source backed by the messaging service and the user service. */
class MessageRepository(
    private val messagingService: MessageService,
    private val userService: CouponValidationService,
) : MessageSource {

    /**
     * Each DTO is mapped one to one and order is kept, so an empty DTO list gives an empty message
     * list.
     */
    override fun getMessages(): Single<List<MessageItem>> =
        messagingService.getMessages()
            .map { it.toMessageList() }
            .subscribeOn(Schedulers.io())

    override fun markMessageRead(messageId: String): Completable =
        messagingService.readMessage(messageId).subscribeOn(Schedulers.io())

    override fun deleteMessage(messageId: String): Completable =
        messagingService.deleteMessage(messageId).subscribeOn(Schedulers.io())

    /**
     * Returned as is, with no scheduler applied, so it emits on whatever thread userService.state
     * uses.
     */
    override fun observeCurrentUser(): Observable<LoginState> = userService.state

    private fun List<MessageItemDto>.toMessageList(): List<MessageItem> = map { it.toMessageItem() }
}
