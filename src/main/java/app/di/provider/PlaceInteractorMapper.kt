/*
 * Returns the given CityCardRepositoryImpl cast to CityCardRepository, and throws
 * ClassCastException if it is not one.
 */
package app.di.provider

import app.citycard.CityCardRepository
import app.citycard.CityCardRepositoryImpl

object PlaceInteractorMapper {

    @JvmStatic
    fun toInteractor(interactor: CityCardRepositoryImpl): CityCardRepository {
        return interactor as CityCardRepository
    }
}
