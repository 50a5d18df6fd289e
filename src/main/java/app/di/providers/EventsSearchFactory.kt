/*
 * Provides EventSearchRepository as the EventSearchSource by returning the same instance.
 */
package app.di.providers

import app.search.EventSearchRepository
import app.search.EventSearchSource

object EventsSearchFactory {

    @JvmStatic
    fun requireDefaultInteractor(
        defaultEventsSearchInteractor: EventSearchRepository
    ): EventSearchSource {

        return defaultEventsSearchInteractor
    }
}
