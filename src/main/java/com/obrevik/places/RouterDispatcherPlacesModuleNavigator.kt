/*
 * Turns place navigation requests into router stack resets, using paths shaped to match the two
 * route patterns DefaultPlacesModule registers for each type id.
 */
package com.obrevik.places

import androidx.annotation.Keep
import core.Navigator
import app.navigation3.PlaceItemNavigator

@Keep
internal class RouterDispatcherPlacesModuleNavigator(
    private val router: Navigator,
) : PlaceItemNavigator {
    override fun placeItemDetail(typeId: String, itemId: String) {
        router.resetStack("/places/$typeId/$itemId")
    }

    fun placesList(typeId: String) {
        router.resetStack("/places/$typeId")
    }
}
