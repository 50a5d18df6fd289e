/*
 * User profile for Moshi JSON. First and last name are required, address and avatar may be null,
 * and the remaining fields default to null when omitted.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    val firstName: String,
    val lastName: String,
    val address: Address?,
    val avatarGuid: String?,
    val birthName: String? = null,
    val motherName: String? = null,
    val birthDay: String? = null,
    val nameDay: String? = null,
    val birthPlace: String? = null,
    val gender: String? = null,
    val phone: String? = null,
    val status: ProfileStatus? = null
)
