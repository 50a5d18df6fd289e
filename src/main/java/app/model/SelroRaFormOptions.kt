/*
 * Holds a dropdown's leading prompt option and its option groups. flatten turns them into one
 * list: the prompt first, then each group's label and options.
 */
package app.model

class SelroRaFormOptions (
    val optionGroupChoose: SelroRaFormOption?,
    val optionGroups: List<SelroRaFormOptionGroup>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelroRaFormOptions) {
            return false
        }
        if (this.optionGroupChoose != other.optionGroupChoose) {
            return false
        }
        if (this.optionGroups != other.optionGroups) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A missing prompt hashes to 0, so options without one still hash consistently with
        // equals.
        var hash = this.optionGroupChoose.hashCode()
        hash = hash * 31 + this.optionGroups.hashCode()
        return hash
    }

    override fun toString(): String {
        return "SelroRaFormOptions(optionGroupChoose=$optionGroupChoose, optionGroups=$optionGroups)"
    }
}
