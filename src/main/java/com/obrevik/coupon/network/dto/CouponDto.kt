/*
 * Describes a coupon as Moshi reads it from JSON, keeping dates, codes and statuses as raw
 * strings. Several properties use Kotlin names that differ from their JSON keys, such as
 * acceptingPlaces, favorite, attachedSurveyId and contentId. Non-null properties without defaults
 * must appear in the JSON with a value.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties with defaults take them only when the key is absent. An explicit JSON null still
 * yields null, so attachDocument and isFavorite may be null despite their false defaults.
 */
@JsonClass(generateAdapter = true)
data class CouponDto(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "discount") val discount: String,
    @param:Json(name = "imageUrl") val imageUrl: String,
    @param:Json(name = "logoUrl") val logoUrl: String?,
    @param:Json(name = "couponCode") val couponCode: String,
    @param:Json(name = "couponCodeType") val couponCodeType: String?,
    @param:Json(name = "validFrom") val validFrom: String?,
    @param:Json(name = "validUntil") val validUntil: String,
    @param:Json(name = "requestFrom") val requestFrom: String?,
    @param:Json(name = "requestUntil") val requestUntil: String?,
    @param:Json(name = "acceptingPlaces") val acceptancePoints: List<String>?,
    @param:Json(name = "requestStatus") val requestStatus: String?,
    @param:Json(name = "splitCount") val splitCount: Int? = null,
    @param:Json(name = "attachDocument") val attachDocument: Boolean? = false,
    @param:Json(name = "description") val description: String? = null,
    @param:Json(name = "places") val places: List<CouponPlaceDto>? = null,
    @param:Json(name = "favorite") val isFavorite: Boolean? = false,
    @param:Json(name = "attachedSurveyId") val surveyGuid: String? = null,
    @param:Json(name = "surveyStatus") val surveyStatus: String? = null,
    @param:Json(name = "contentId") val termsAndConditionsGuid: String? = null
)
