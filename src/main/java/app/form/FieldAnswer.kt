/*
 * Sealed base for answers to a form field, keyed by the field's guid.
 */
package app.form

sealed class FieldAnswer(open val guid: String)
