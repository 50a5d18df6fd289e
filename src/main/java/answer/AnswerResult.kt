/*
 * Holds the result of an answer as a success message, which may be null.
 */
package answer

data class AnswerResult(val successMessage: String?)
