/*
 * Pairs a non-null access token with its refresh token.
 */
package app.model

data class Tokens(
    val accessToken: String,
    val refreshToken: String,
)
