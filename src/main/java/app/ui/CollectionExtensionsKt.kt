package app.ui

/**
 * Checks whether the given index is within the valid range of this [Collection].
 *
 * @param index The index to validate.
 * @return `true` if the index is within bounds, `false` otherwise.
 */
fun <T> Collection<T>.isValidIndex(index: Int): Boolean {
    // Negative indexes and index == size both return false; an empty collection rejects every
    // index.
    return index >= 0 && index < size
}

/**
 * Returns this [List] if it is non-empty, otherwise returns `null`.
 *
 * This is useful when you want to treat an empty list as absent data.
 *
 * @return This list if not empty, or `null` if it is empty.
 */
fun <T> List<T>.nullIfEmpty(): List<T>? = if (this.isEmpty()) null else this
