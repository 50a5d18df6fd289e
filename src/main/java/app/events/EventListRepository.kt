/*
 * Requests events from the remote data source, filtered by an optional category and the configured
 * cities and zip codes, and converts each returned DTO to the domain Event2 model. The request is
 * subscribed on the IO scheduler, and the caller picks the thread it observes on.
 */
package app.events

import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.network.dtos.EventDto
import com.obrevik.brineren.network.dtos.GetEventListRequest
import io.reactivex.rxjava3.core.Single
import app.data.model.Event2
import app.remote.EventsDataSource
import app.melsalix.toEvent
import io.reactivex.rxjava3.schedulers.Schedulers

class EventListRepository(
    private val eventsService: EventsDataSource,
    private val configuration: BrineRenModule.Configuration,
):  EventListSource {

    /**
     * Converts one element at a time, so the result keeps the order and size of the DTO list, and
     * an empty response gives an empty list.
     */
    private fun List<EventDto>.toDomainList() = this.map { it.toEvent() }

    override fun getEventList(categoryId: Int?): Single<List<Event2>> {
        // A null categoryId is sent as an empty category list. Missing city or zip-code filters
        // are sent as empty lists.
        return eventsService.requestEvents(
            GetEventListRequest(
                categories = listOfNotNull(categoryId),
                cities = configuration.citiesFilter ?: emptyList(),
                zipCodes = configuration.zipCodesFilter ?: emptyList()
            )
        ).subscribeOn(Schedulers.io())
            .map {
                it.toDomainList()
            }
    }


}
