/*
 * Declares navigation to a place item detail screen by id and name.
 */
package app.navigation3

interface PlaceItemNavigator {
    fun placeItemDetail(itemId: String, itemName: String)
}
