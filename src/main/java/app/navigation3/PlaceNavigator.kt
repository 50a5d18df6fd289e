/*
 * Declares place navigation; list takes a flag that marks selection mode.
 */
package app.navigation3

import android.os.Parcelable

interface PlaceNavigator {
    fun back()
    fun list(isForSelection: Boolean)
    fun placeDetails(place: Parcelable)
}
