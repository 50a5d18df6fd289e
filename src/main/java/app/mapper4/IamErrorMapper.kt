/*
 * Maps IAM error DTOs to domain messages and labels, passing the correlation and function codes
 * through unchanged.
 */
package app.mapper4

import app.coupon.model.IamErrorMessages
import com.obrevik.common.domain.model.IAMErrorLabel
import com.obrevik.common.network.dto.IAMErrorLabelDto
import com.obrevik.common.network.dto.IAMErrorMessagesDto

fun IAMErrorMessagesDto.toIamErrorMessages() = IamErrorMessages(
    correlationId = correlationId,
    functionCode = functionCode,
    messages = messages?.map { it?.toIamErrorLabel() }
)

fun IAMErrorLabelDto.toIamErrorLabel() = IAMErrorLabel (
    label = label,
    formProperty = formProperty
)
