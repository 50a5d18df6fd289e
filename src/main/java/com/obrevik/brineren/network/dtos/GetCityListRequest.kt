/*
 * Request holding optional category and subcategory ids, null by default, sent as programtype_id
 * and programsubtype_id.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCityListRequest(
  @field:Json(name = "programtype_id") val categoryId: Int? = null,
  @field:Json(name = "programsubtype_id") val subCategoryId: Int? = null,
)
