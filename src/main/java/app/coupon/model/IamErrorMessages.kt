package app.coupon.model

import com.obrevik.common.domain.model.IAMErrorLabel

/**
 * Error payload of the IAM server: its messages (each may be null) and the function code.
 */
data class IamErrorMessages(
    val correlationId: String?,
    val functionCode: String?,
    val messages: List<IAMErrorLabel?>?,
)
