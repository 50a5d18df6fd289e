/*
 * Binds EventsRepositoryImpl as the EventsRepository by returning the given instance unchanged.
 */
package provider

import events.data.EventsRepository
import events.data.EventsRepositoryImpl

object InteractorModule {

    @JvmStatic
    fun provideInteractor(interactor: EventsRepositoryImpl): EventsRepository = interactor

}
