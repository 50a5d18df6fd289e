/*
 * Outcome of a validation: the singleton Valid, or a failure that carries its errors. Callers
 * compare against Valid with ==.
 */
package validation2

sealed class ValidationResult {
    object Valid : ValidationResult()
    /**
     * Equality and hash follow the error list, so two failures with equal errors in the same order
     * are equal.
     */
    class ValidationFailed(val errors: List<FieldError>) : ValidationResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidationFailed) return false
            if (errors != other.errors) return false
            return true
        }

        override fun hashCode(): Int {
            return errors.hashCode()
        }

        override fun toString(): String {
            return "ValidationFailed(errors=$errors)"
        }


    }
}
