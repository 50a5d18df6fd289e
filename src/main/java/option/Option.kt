package option

/**
 * Optional type - an alternative to nullable type
 */
sealed class Option<out A> {
    /**
     * Returns null for None. A Some built directly around null also gives null.
     */
    fun getOrNull(): A? =
        when (this) {
            is None -> null
            is Some -> value
        }

    /**
     * Produces the same text as the subclasses' own toString overrides.
     */
    override fun toString(): String =
        when (this) {
            is None -> "Option.None"
            is Some -> "Option.Some($value)"
        }

    companion object {
        /**
         * Creates Some<T>(value) if value is not null, and None if null
         * @param value A nullable value
         * @return An option containing the value or None if the value was null
         */
        fun <T> of(value: T?): Option<T> = if (value != null) Some(value) else None
    }
}
