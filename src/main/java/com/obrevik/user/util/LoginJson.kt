/*
 * Holds the nullable user and token pair that Moshi reads and writes for a login state.
 */
package com.obrevik.user.util

import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginJson(val user: User?, val token: Token?)
