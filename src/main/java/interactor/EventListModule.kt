package interactor

import events.data.EventsRepository
import events.data.EventsRepositoryImpl

object EventListModule {
    /** The remote implementation is the event list model. */
    @JvmStatic
    fun provideEventListModel(repository: EventsRepositoryImpl): EventsRepository = repository
}
