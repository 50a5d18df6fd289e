/*
 * Holds a user name and password pair as an immutable data class with value-based equality.
 */
package app.talravik

data class WifiAccessItem(
    val userName: String,
    val password: String
)
