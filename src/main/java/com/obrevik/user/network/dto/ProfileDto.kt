/*
 * Holds a user profile as exchanged in JSON, with each property bound by @Json to its key; several
 * keys differ from the Kotlin name: picture, birthDate, phoneNumber, id and contactDetails.
 */
package com.obrevik.user.network.dto

import com.obrevik.common.user.domain.model.ProfileStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only email, firstName, lastName and id are non-null, and status alone has a default value, which
 * lets it be absent from parsed JSON.
 */
@JsonClass(generateAdapter = true)
data class ProfileDto(
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "birthName") val birthName: String?,
    @Json(name = "picture") val profilePictureGuid: String?,
    @Json(name = "motherName") val motherName: String?,
    @Json(name = "birthDate") val birthDay: String?,
    @Json(name = "nameDay") val nameDay: String?,
    @Json(name = "birthPlace") val birthPlace: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "phoneNumber") val phone: String?,
    @Json(name = "id") val userId: String,
    @Json(name = "contactDetails") val address: ProfileAddressDto?,
    @Json(name = "status") val status: ProfileStatus? = null
)
