/*
 * Text answer for one field, compared and hashed by field guid and answer text.
 */
package app.form

class StringAnswer(override val guid: String, val answer: String?) : FieldAnswer(guid) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringAnswer) return false

        if (guid != other.guid) return false
        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = guid.hashCode()
        // A null answer hashes as 0, so two answers with the same guid and null text are equal and
        // have equal hashes.
        result = 31 * result + (answer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StringAnswer(fieldGuid=${FieldGuid(guid)}, answer=$answer)"
    }


}
