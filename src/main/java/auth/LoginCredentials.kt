/*
 * Holds the email and password pair supplied for a login.
 */
package auth

data class LoginCredentials(
    val email: String,
    val password: String
)
