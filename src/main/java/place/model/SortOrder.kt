/*
 * Direction a sort runs in, paired with SortKey by SortOption.
 */
package place.model

enum class SortOrder {

    ASCENDING, DESCENDING
}
