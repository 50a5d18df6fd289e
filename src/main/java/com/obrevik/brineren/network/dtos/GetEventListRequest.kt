/*
 * Holds the filter, paging and sort settings for an event list query and turns them into JSON
 * through Moshi. Every field has a default, so callers set only the ones they need.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEventListRequest(
    @Json(name = "categories")
    val categories: List<Int> = emptyList(),
    @Json(name = "subcategories")
    val subCategories: List<Int> = emptyList(),
    @Json(name = "cities")
    val cities: List<String> = emptyList(),
    @Json(name = "zip")
    val zipCodes: List<String> = emptyList(),
    @Json(name = "venues")
    val venues: List<String> = emptyList(),
    @Json(name = "audits")
    val audits: List<String> = emptyList(),
    @Json(name = "group_by_program")
    val groupByProgram: Boolean = false,
    @Json(name = "last_minute")
    val lastMinute: Boolean = false,
    @Json(name = "discount_rated")
    val discountRated: Boolean = false,
    @Json(name = "foreign")
    val foreign: Boolean = false,
    @Json(name = "hide_canceled_events")
    val hideCanceledEvents: Boolean = false,
    @Json(name = "premiere_only")
    val premiereOnly: Boolean = false,
    @Json(name = "from_date")
    val dateFrom: String = "",
    @Json(name = "to_date")
    val dateTo: String = "",
    @Json(name = "order_by")
    val orderBy: String = "",
    @Json(name = "per_page")
    val perPage: Int = -1,
    @Json(name = "page")
    val page: Int = 0,
    @Json(name = "lastmodfrom")
    val lastModifiedFrom: Int? = null,
    @Json(name = "lastmodto")
    val lastModifiedTo: Int? = null,
    @Json(name = "token")
    val token: String = "",
    @Json(name = "source_id")
    val sourceId: Int = 0,
    @Json(name = "preset")
    val preset: String = ""
)
