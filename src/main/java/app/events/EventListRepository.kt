package app.events

import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.network.dtos.EventDto
import com.obrevik.brineren.network.dtos.GetEventListRequest
import io.reactivex.rxjava3.core.Single
import app.data.model.Event2
import app.remote.EventsDataSource
import melsalix.toDomain
import io.reactivex.rxjava3.schedulers.Schedulers

class EventListRepository(
    private val eventsService: EventsDataSource,
    private val configuration: BrineRenModule.Configuration2,
):  EventListSource {

    private fun List<EventDto>.toDomainList() = this.map { it.toDomain() }

    override fun getEventList(categoryId: Int?): Single<List<Event2>> {
        // categoryId is always sent as a one-element list, so a null id becomes listOf(null)
        // rather than an empty list. Missing city or zip-code filters are sent as empty lists.
        return eventsService.requestEvents(
            GetEventListRequest(
                categories = listOf(categoryId),
                cities = configuration.citiesFilter ?: emptyList(),
                zipCodes = configuration.zipCodesFilter ?: emptyList()
            )
        ).subscribeOn(Schedulers.io())
            .s {
                it.toDomainList()
            }
    }


}
