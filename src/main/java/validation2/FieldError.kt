package validation2

/**
 * One failed rule of a field: the message shown under it. Equal messages make equal errors.
 */
data class FieldError(val message: String)
