/*
 * Holds a guest access token and user id, as carried by LoggedOut.
 */
package session

data class GuestToken(
    val accessToken: String,
    val userId: String
)
