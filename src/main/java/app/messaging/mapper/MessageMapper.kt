package app.messaging.mapper

import app.events.messages.MessageItem
import app.ui.parseDate
import com.obrevik.messaging.network.dto.MessageItemDto

/**
 * Only the date is converted; the DTO's other fields are copied as they are.
 */
fun MessageItemDto.toMessageItem() = MessageItem(
    id = id,
    title = title,
    message = message,
    sender = sender,
    date = parseDate(date),
    isRead = isRead
)
