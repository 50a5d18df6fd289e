package app.messaging.service

import com.obrevik.messaging.network.dto.MessageItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.y_2

/**
 * Single fetches emit one result; delete and archive only signal completion or error.
 */
interface MessageService {

    fun getMessage(messageId: String): y_2<MessageItemDto>
    fun getMessages(): y_2<List<MessageItemDto>>
    fun deleteMessage(messageId: String): Completable
    fun archiveMessage(messageId: String): Completable
}
