package auth

/**
 * Answer to a registration request: the id of the registration saga whose status is then polled.
 */
data class RegistrationResult(val sagaId: String)
