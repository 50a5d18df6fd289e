/*
 * Builds the places module factory reflectively through its public no-argument constructor,
 * yielding null when construction or the cast throws.
 */
package app.di

import app.places.PlacesModuleFactory
import com.obrevik.places.DefaultPlacesModuleFactory

object PlacesModuleLoader {
    @JvmStatic
    fun createPlacesModule(): PlacesModuleFactory? =
        try {
            DefaultPlacesModuleFactory::class.java.getConstructor().newInstance() as PlacesModuleFactory
        } catch (e: Exception) {
            null
        }
}
