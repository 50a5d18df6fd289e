/*
 * Inline value class holding one form guid, printed as FormGuid(guid=…).
 */
package app.form

@JvmInline
value class FormGuid(val guid: String)
