package event.browser

import events.repository.EventsRepository
import events.repository.EventsRepositoryImpl

/**
 * Event Browser dependency module.
 */
object EventBrowserModule {

    /**
     * Returns the interactor for use in Event Browser operations.
     */
    @JvmStatic
    fun provideEventBrowserInteractor(defaultEventBrowserInteractor: EventsRepositoryImpl): EventsRepository {
        // Binds the repository interface to its single implementation for the dependency graph.
        return defaultEventBrowserInteractor
    }
}
