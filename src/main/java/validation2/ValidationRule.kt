/*
 * Single-method check, usable as a lambda, that turns one input into a ValidationResult.
 */
package validation2

fun interface ValidationRule<T> {
    fun validate(input: T): ValidationResult
}
