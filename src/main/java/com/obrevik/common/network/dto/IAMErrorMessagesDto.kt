/*
 * Maps an error response body in which correlationId, functionCode and the list of label entries
 * may each be missing or null.
 */
package com.obrevik.common.network.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IAMErrorMessagesDto(
  @Json(name = "correlationId") val correlationId: String?,
  @Json(name = "functionCode") val functionCode: String?,
  @Json(name = "messages") val messages: List<IAMErrorLabelDto>?
)
