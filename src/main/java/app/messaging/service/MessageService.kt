/*
 * Declares the messaging calls as RxJava types: Singles fetch one message by id or the whole list,
 * and Completables delete a message or mark it read.
 */
package app.messaging.service

import com.obrevik.messaging.network.dto.MessageItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MessageService {

    fun getMessage(messageId: String): Single<MessageItemDto>
    fun getMessages(): Single<List<MessageItemDto>>
    fun deleteMessage(messageId: String): Completable
    fun readMessage(messageId: String): Completable
}
