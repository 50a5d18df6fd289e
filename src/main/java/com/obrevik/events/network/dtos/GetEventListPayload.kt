/*
 * Holds an event list response: the Event entries plus Count, Pages and GroupByProgram, read from
 * capitalised JSON keys.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEventListPayload(
    @Json(name = "Events")
    val events: List<Event>,

    @Json(name = "Count")
    val count: Int,

    @Json(name = "Pages")
    val pages: Int,

    @Json(name = "GroupByProgram")
    val groupByProgram: Boolean
)
