/*
 * Declares one way to load events, as a Single list, for a filter.
 */
package app.events2

import app.event.EventListFilter
import app.event.Event2
import io.reactivex.rxjava3.core.Single

interface EventListSource {

    fun getEventList(eventListFilterParams: EventListFilter): Single<List<Event2>>
}
