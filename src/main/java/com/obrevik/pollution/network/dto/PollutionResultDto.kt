/*
 * Holds one decoded pollution response as eight non-null properties, each mapped to the JSON key
 * of the same name. data stays an untyped map and dateOfLastMeasurement stays a raw string. A
 * response that lacks any key, or has a null value for one, fails to decode.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollutionResultDto(

    @Json(name = "defaultLimits")
    val defaultLimits: List<Double>,

    @Json(name = "colors")
    val colors: List<String>,

    @Json(name = "compLimits")
    val compLimits: Map<String, PollutionResultCompLimitDto>,

    @Json(name = "fields")
    val fields: Map<String, PollutionDummyDto>,

    @Json(name = "columns")
    val columns: List<PollutionResultColumnsDto>,

    @Json(name = "stationInformation")
    val stationInformation: PollutionStationInformationDto,

    @Json(name = "data")
    val data: Map<String, Any>,

    @Json(name = "dateOfLastMeasurement")
    val dateOfLastMeasurement: String
)
