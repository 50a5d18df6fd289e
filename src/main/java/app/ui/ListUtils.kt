/*
 * Cheap equality guess that compares only the size and the first element; two nulls match.
 */
package app.ui

fun <T> List<T>?.sameContents(other: List<T>?) =
  this?.size == other?.size &&
    this?.firstOrNull() == other?.firstOrNull()
