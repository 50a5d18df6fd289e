/*
 * Groups options under an optional heading; equality and hash cover the heading and the option
 * list, whose elements compare by SelroRaFormOption.equals.
 */
package app.model

class SelroRaFormOptionGroup(
    val optionGroupLabel: String?,
    val options: List<SelroRaFormOption>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelroRaFormOptionGroup) {
            return false
        }
        if (this.optionGroupLabel != other.optionGroupLabel) {
            return false
        }
        if (this.options != other.options) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null label hashes to 0 through Kotlin's nullable hashCode, so unlabelled groups hash
        // without error.
        var hash = this.optionGroupLabel.hashCode()
        hash = hash * 31 + this.options.hashCode()
        return hash
    }

    override fun toString(): String {
        return "SelroRaFormOptionGroup(optionGroupLabel=$optionGroupLabel, options=$options)"
    }
}
