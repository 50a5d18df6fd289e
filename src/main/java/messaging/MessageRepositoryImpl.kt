/*
 * Implements MessageRepository by passing each call to the message service on the IO scheduler,
 * mapping fetched DTOs to MessageItem, and reading login state from the user service.
 */
package messaging

import session.LoginState
import app.messaging.mapper.toMessageItem
import app.messaging.service.MessageService
import app.coupon.service.CouponValidationService as UserService
import com.obrevik.messaging.network.dto.MessageItemDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class MessageRepositoryImpl(
    private val messagingService: MessageService,
    private val userService: UserService
) : MessageRepository {
    /**
     * A getter, so userService.state is read on every access rather than once.
     */
    override val loginState: Observable<LoginState>
        get() = userService.state

    override fun deleteMessage(messageId: String) = messagingService
        .deleteMessage(messageId)
        .subscribeOn(Schedulers.io())

    override fun readMessage(messageId: String) = messagingService
        .readMessage(messageId)
        .subscribeOn(Schedulers.io())

    /**
     * subscribeOn moves the subscription, and so the service call, onto the IO scheduler.
     */
    override fun getMessage(messageId: String) = messagingService
        .getMessage(messageId)
        .map { toMessage(it) }
        .subscribeOn(Schedulers.io())

    private fun toMessage(it: MessageItemDto) = it.toMessageItem()
}
