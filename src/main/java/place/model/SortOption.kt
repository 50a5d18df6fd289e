/*
 * Defines the user-facing sort choices, maps each one to an integer label, and splits each into a
 * SortKey and a SortOrder for sorting.
 */
package place.model

import placelist.SortLabels

enum class SortOption {
    BY_NAME,
    BY_RATING,
    BY_DISTANCE
}

val sortOptionLabels: Map<SortOption, Int> = mapOf(
    SortOption.BY_NAME to SortLabels.sortByName,
    SortOption.BY_RATING to SortLabels.sortByRating,
    SortOption.BY_DISTANCE to SortLabels.sortByDistance
)

fun SortOption.toSortKey(): SortKey {
    return when (this) {
        SortOption.BY_NAME -> SortKey.NAME
        SortOption.BY_RATING -> SortKey.RATING
        SortOption.BY_DISTANCE -> SortKey.DISTANCE
    }
}

fun SortOption.toSortOrder(): SortOrder {
    return when (this) {
        // Only rating sorts descending, so the highest ratings come first; name and distance
        // ascend.
        SortOption.BY_RATING -> SortOrder.DESCENDING
        else -> SortOrder.ASCENDING
    }
}
