/*
 * Flattens a StemX error DTO into a single list of domain labels, visible only within the module.
 */
package app.mapper4

import app.coupon.model.StemXErrorMessages
import com.obrevik.common.domain.model.StemXErrorLabel
import com.obrevik.common.network.dto.StemXErrorLabelDto
import com.obrevik.common.network.dto.StemXErrorMessagesDto

internal fun StemXErrorMessagesDto.toStemXErrorMessages() = StemXErrorMessages(
    labels = mutableListOf<StemXErrorLabel>().also { messageList ->
        messages?.let { messageList.addAll(it.map { message -> message.toStemXErrorLabel() }) }
        // A plain error text is appended as an extra label without form property
        error?.let { messageList.add(StemXErrorLabel(label = it)) }
    }
)

internal fun StemXErrorLabelDto.toStemXErrorLabel() = StemXErrorLabel(
    label = label,
    formProperty = formProperty
)
