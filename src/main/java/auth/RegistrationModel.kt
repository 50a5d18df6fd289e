/*
 * Carries the email, password, first name and last name used for registering.
 */
package auth

data class RegistrationModel(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
)
