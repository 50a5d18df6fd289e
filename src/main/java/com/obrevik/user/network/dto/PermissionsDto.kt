/*
 * Holds a required list of feature name strings read from the features key.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionsDto(
  @Json(name = "features") val features: List<String>
)
