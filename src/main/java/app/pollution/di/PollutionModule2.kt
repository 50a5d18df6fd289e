/*
 * Supplies the pollution repository interface by returning the injected implementation unchanged.
 * @JvmStatic makes it callable statically from Java.
 */
package app.pollution.di

import pollution2.PollutionRepository
import pollution2.PollutionRepositoryImpl

object PollutionModule2 {
    @JvmStatic
    internal fun providePollutionInteractor(
        defaultPollutionInteractor: PollutionRepositoryImpl
    ): PollutionRepository = defaultPollutionInteractor
}
