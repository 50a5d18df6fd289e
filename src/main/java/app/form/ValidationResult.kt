/*
 * Outcome of checking a field: either Valid, or Invalid carrying a message.
 */
package app.form

sealed class ValidationResult {
    object Valid : ValidationResult()
    class Invalid(val message: String) : ValidationResult()
}
