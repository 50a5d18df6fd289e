/*
 * Non-empty Option holding one value, with equality and hash based only on that value.
 */
package option

/**
 * @property value The value stored inside this option
 */
class Some<out T>(val value: T) : Option<T>() {
    companion object {
        private val unitSome: Option<Unit> = Some(Unit)
    }

    override fun toString(): String = "Option.Some($value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Some<*>) return false

        if (value != other.value) return false

        return true
    }

    /**
     * A null value hashes to zero, in line with equals treating two Some(null) as equal.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0
}
