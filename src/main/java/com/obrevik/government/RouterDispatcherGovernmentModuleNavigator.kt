/*
 * Implements place navigation by dispatching the government routes to the router, with the
 * subscreen flag or the selected place in a bundle, and navigates up for back.
 */
package com.obrevik.government

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import core.Navigator
import app.navigation3.PlaceNavigator

@Keep
class RouterDispatcherGovernmentModuleNavigator(
    private val router: Navigator
) : PlaceNavigator {

    override fun list(openAsSubscreen: Boolean) {
        // The route strings match the keys of GovernmentModule.actions, which turns them into
        // fragments.
        val args = Bundle().apply {
            putBoolean("open_as_subscreen", openAsSubscreen)
        }

        router.dispatch(
            "/government",
            args
        )
    }

    override fun placeDetails(placeDetails: Parcelable) {
        val args = Bundle().apply {
            putParcelable("place_details", placeDetails)
        }

        router.dispatch(
            "/government/details",
            args
        )
    }

    override fun back() {
        router.navigateUp()
    }
}
