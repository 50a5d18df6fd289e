/*
 * Declares accessors for the places result listener and the place listener.
 */
package app.places.di

import app.listener2.ResultListener
import place.interactors.PlaceListener

interface PlacesComponent {
    val placesFeature: ResultListener
    val featureDependencies: PlaceListener
}
