/*
 * Response body mapping string keys to VenueDto objects, read from the JSON field venue_list.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVenueListPayload (
    @Json(name = "venue_list")
    val venueList: Map<String, VenueDto>
)
