/*
 * A selectable option with a display name, a value and a disabled flag, compared and hashed by all
 * three.
 */
package app.model

class SelroRaFormOption(
    val name: String,
    val value: String,
    val isDisabled: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelroRaFormOption) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.value != other.value) {
            return false
        }
        if (this.isDisabled != other.isDisabled) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var hash = this.name.hashCode()
        hash = hash * 31 + this.value.hashCode()
        // The flag adds 0 or 1 after the 31 multiplications, so options that differ only in that
        // flag hash differently.
        hash = hash * 31 + (if (this.isDisabled) 1 else 0)
        return hash
    }

    /**
     * Returns only the name, so printing an option shows its label text, not its value.
     */
    override fun toString(): String {
        return this.name
    }
}
