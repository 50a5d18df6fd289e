package session

/**
 * Credentials for a session without a logged-in user, held by BadgeEmpty.
 */
data class GuestToken(
    val accessToken: String,
    val userId: String
)
