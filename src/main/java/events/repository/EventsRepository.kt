/*
 * Declares the event data operations, each returned as a one-shot RxJava Single. The event list
 * and the event count take the same query parameters.
 */
package events.repository

import app.data.model.Category
import app.data.model.City
import app.data.model.Event2
import app.data.model.EventListQueryParams
import app.data.model.Venue
import io.reactivex.rxjava3.core.Single

interface EventsRepository {
    fun fetchVenues(): Single<List<Venue>>
    fun fetchEvents(eventListQueryParams: EventListQueryParams): Single<List<Event2>>
    fun fetchCategories(): Single<List<Category>>
    fun fetchCities(): Single<List<City>>
    fun countEvents(eventListQueryParams: EventListQueryParams): Single<Int>
}
