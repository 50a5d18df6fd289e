/*
 * Maps SortKey and SortOrder to lowercase names; each exhaustive when must be extended whenever a
 * constant is added.
 */
package app.places.api

import place.model.SortKey
import place.model.SortOrder

fun SortKey.sortKeyName(): String = when (this) {
    SortKey.NAME -> "name"
    SortKey.RATING -> "rating"
    SortKey.DISTANCE -> "distance"
}

fun SortOrder.sortDirectionName(): String = when (this) {
    SortOrder.ASCENDING -> "asc"
    SortOrder.DESCENDING -> "desc"
}
