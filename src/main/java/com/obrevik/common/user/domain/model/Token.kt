/*
 * Holds access and refresh tokens with their type and expiry value, and userType defaults to
 * "mobile" and stays mutable.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    val accessToken: String,
    val tokenType: String,
    val refreshToken: String,
    val expiresIn: Int,
    var userType: String = "mobile",
)
