/*
 * Choice that also carries a mime type and raw bytes, with equality, hashing and printing based on
 * the byte contents.
 */
package app.form

class FileChoice(override val choiceGuid: String, override val label: String, val mimeType: String, val data: ByteArray)
    : Choice(choiceGuid, label) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match means a plain Choice never equals a FileChoice, even with the same
        // guid and label.
        if (javaClass != other?.javaClass) return false

        other as FileChoice

        if (choiceGuid != other.choiceGuid) return false
        if (label != other.label) return false
        if (mimeType != other.mimeType) return false
        // Arrays compare by reference, so contentEquals is needed for two equal byte copies to
        // match.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = choiceGuid.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FileChoice(choiceGuid=${ChoiceGuid(choiceGuid)}, label=$label, mimeType=$mimeType, data=${data.contentToString()})"
    }


}
