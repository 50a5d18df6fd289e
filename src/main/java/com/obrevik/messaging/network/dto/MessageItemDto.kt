/*
 * JSON shape of one push-notification message, in which only id may be null or absent.
 */
package com.obrevik.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi codegen produce MessageItemDtoJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public data class MessageItemDto(
  @Json(name = "id")
  val id: String?,
  @Json(name = "title")
  val title: String,
  @Json(name = "message")
  val message: String,
  @Json(name = "sender")
  val sender: String,
  @Json(name = "date")
  val date: String,
  @Json(name = "isRead")
  val isRead: Boolean,
)
