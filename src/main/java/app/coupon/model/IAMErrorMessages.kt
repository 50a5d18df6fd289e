/*
 * Holds an error reply's correlation id, function code and labels, all optional.
 */
package app.coupon.model

import com.obrevik.common.domain.model.IAMErrorLabel

data class IAMErrorMessages(
    val correlationId: String? = null,
    val functionCode: String? = null,
    val messages: List<IAMErrorLabel>? = null,
)
