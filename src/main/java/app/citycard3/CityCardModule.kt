/*
 * Dagger module that makes CityCardInteractor injectable by returning the provided
 * CityCardRequestInteractor instance itself, so Dagger must be able to supply that argument.
 */
package app.citycard3

import dagger.Module
import dagger.Provides
import citycard.domain.CityCardInteractor
import citycard.domain.CityCardRequestInteractor

@Module
object CityCardModule {

    @Provides
    @JvmStatic
    fun bindCityCardRequestInteractor(
        defaultCityCardRequestInteractor: CityCardRequestInteractor
    ): CityCardInteractor {
        return defaultCityCardRequestInteractor
    }
}
