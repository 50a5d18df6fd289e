/*
 * Holds a user's email, external id, profile and optional permission list for Moshi JSON.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val email: String,
    val externalId: String,
    val profile: Profile,
    val permissionList: List<String>? = null
)
