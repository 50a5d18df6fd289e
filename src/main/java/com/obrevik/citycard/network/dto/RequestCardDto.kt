/*
 * Bundles the personal data, address, application type, optional existing card number and two card
 * images that make up a card request. Its property names match the form part names of the
 * registration call in CityCardWebService. Nullable properties are the optional ones, and the
 * Moshi adapter built for this class fails when a non-null property is missing or null.
 */
package com.obrevik.citycard.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import okhttp3.MultipartBody

/**
 * As a data class, its equality, hashCode and copy cover every property, including both image
 * parts.
 */
@JsonClass(generateAdapter = true)
data class RequestCardDto(
        @Json(name = "firstName")
        val firstName: String,
        @Json(name = "lastName")
        val lastName: String,
        @Json(name = "gender")
        val gender: String,
        @Json(name = "birthDate")
        val birthDate: Date,
        @Json(name = "birthPlace")
        val birthPlace: String,
        @Json(name = "nameDay")
        val nameDay: String?,
        @Json(name = "motherName")
        val motherName: String,
        @Json(name = "maidenName")
        val maidenName: String?,
        @Json(name = "email")
        val email: String,
        @Json(name = "mobile")
        val mobile: String,
        @Json(name = "phone")
        val phone: String?,
        @Json(name = "city")
        val city: String,
        @Json(name = "zipCode")
        val zipCode: String,
        @Json(name = "street")
        val street: String,
        @Json(name = "houseNumber")
        val houseNumber: String,
        @Json(name = "building")
        val building: String?,
        @Json(name = "floor")
        val floor: String?,
        @Json(name = "door")
        val door: String?,
        @Json(name = "comment")
        val comment: String?,
        @Json(name = "applicationType")
        val applicationType: String,
        @Json(name = "frontImage")
        val frontImage: MultipartBody.Part,
        @Json(name = "backImage")
        val backImage: MultipartBody.Part,
        @Json(name = "cardNumber")
        val cardNumber: String?
)
