package citycard.di

import citycard.dependencies.CityCardDependencies

/**
 * Exposes the dependencies the city card module needs from its host.
 */
interface CityCardModuleProvider {
    fun getCityCardDependencies(): CityCardDependencies
}
