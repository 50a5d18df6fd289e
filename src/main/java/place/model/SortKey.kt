/*
 * Names the fields a place list can be sorted by.
 */
package place.model

enum class SortKey {

    NAME, RATING, DISTANCE
}
