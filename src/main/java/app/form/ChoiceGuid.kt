/*
 * Inline value class holding one choice guid, printed as ChoiceGuid(guid=…).
 */
package app.form

@JvmInline
value class ChoiceGuid(val guid: String)
