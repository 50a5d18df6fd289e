/*
 * Runs event searches through the remote events service. The configured city and zip code filters
 * are forced onto each request, and the matching result section is turned into Event models on the
 * IO scheduler.
 */
package app.search

import app.data.model.Event
import app.remote.EventsDataSource
import app.melsalix.toEvent
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.network.dtos.SearchRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class EventSearchRepository(
    private val eventsService: EventsDataSource,
    private val configuration: BrineRenModule.Configuration
) : EventSearchSource {

    override fun search(searchRequest: SearchRequest): Single<List<Event>> {
        // The configured filters replace the caller's cities and zipCodes rather than merging with
        // them. A null filter becomes an empty list, and a missing section or item list yields an
        // empty result.
        return eventsService
            .search(
                searchRequest.copy(
                    cities = configuration.citiesFilter ?: emptyList(),
                    zipCodes = configuration.zipCodesFilter ?: emptyList()
                )
            )
            .map { payload ->
                // Only "event" searches read the event results; every other type reads the program results
                when (searchRequest.type) {
                    "event" -> payload.event?.items?.map { it.toEvent() }
                    else -> payload.program?.items?.map { it.toEvent() }
                } ?: emptyList()
            }
            .subscribeOn(Schedulers.io())
    }
}
