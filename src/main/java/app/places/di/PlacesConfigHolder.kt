/*
 * Holds one PlacesModule.PlacesConfig and exposes it unchanged as configuration.
 */
package app.places.di

import com.obrevik.common.places.PlacesModule

class PlacesConfigHolder(
    val configuration: PlacesModule.PlacesConfig
)
