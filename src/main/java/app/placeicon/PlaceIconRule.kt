/*
 * Pairs small and large image resource ids with a list of service strings.
 */
package app.placeicon

data class PlaceIconRule(
    val smallImageResId: Int,
    val largeImageResId: Int,
    val serviceList: List<String>
)
