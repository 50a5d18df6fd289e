package app.form

/**
 * The picked choice, or null when nothing was picked.
 */
class SingleChoiceAnswer(override val guid: String, val answer: Choice?) : FieldAnswer(guid)
