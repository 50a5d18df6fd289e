/*
 * Widens a CityRepositoryImpl to its CityRepository type, returning the same instance.
 */
package app.interaction

import ticket.city.CityRepository
import ticket.city.CityRepositoryImpl

internal object InteractorAdapter {
    @JvmStatic
    fun asInteractor(interactor: CityRepositoryImpl): CityRepository {
        return interactor
    }
}
