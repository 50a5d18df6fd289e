/*
 * Enumerates the four states a registration can report while it is tracked.
 */
package auth

enum class RegistrationStatus {
    IN_PROGRESS, FAILED, SUCCEEDED, STUCKED
}
