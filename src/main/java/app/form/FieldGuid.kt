package app.form

/**
 * Wraps a field guid so it cannot be confused with other guid strings.
 */
@JvmInline
value class FieldGuid(val guid: String)
