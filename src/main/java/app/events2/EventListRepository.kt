/*
 * Implements EventListSource on top of EventsService. An Empty filter fetches the event list, and
 * SearchParams runs a search. Both paths build a request that carries the configured city and zip
 * code filters, with null becoming an empty list. They serialize that request to a JSON string
 * with Moshi and send it along with the API key, version and format from config. Each response is
 * then mapped from payload DTOs to Event2 through toEvent. A null payload makes the Single fail
 * with JegyHuResultPayloadNullException.
 */
package app.events2

import app.event.Event2
import app.event.EventListFilter
import app.event.SearchType
import app.mapper3.toEvent
import app.mapper3.toSearchRequest
import com.obrevik.events.EventsModule
import com.obrevik.events.domain.model.JegyHuResultPayloadNullException
import com.obrevik.events.network.EventsService
import com.obrevik.events.network.dtos.GetEventListPayload
import com.obrevik.events.network.dtos.GetEventListRequest
import com.obrevik.events.network.dtos.JegyHuResult
import com.obrevik.events.network.dtos.SearchPayload
import com.obrevik.events.network.dtos.SearchRequest
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single

class EventListRepository(
    private val eventsService: EventsService,
    private val config: EventsModule.Configuration,
    private val moshi: Moshi,
) : EventListSource {

    private fun fetchEventList(): Single<List<Event2>> {
        val request = GetEventListRequest(
            cities = config.citiesFilter.orEmpty(),
            zipCodes = config.zipCodesFilter.orEmpty(),
        )
        // The request goes to the service as a JSON string, not as an object. A new adapter is
        // looked up on each call.
        val jsonPayload = moshi
            .adapter(GetEventListRequest::class.java)
            .toJson(request)
        return eventsService
            .getEventList(
                request = jsonPayload,
                apiKey = config.apiKey,
                version = config.version,
                format = config.defaultFormat,
            )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .map { result -> mapEventListResult(result = result) }
    }

    private fun mapEventListResult(result: JegyHuResult<GetEventListPayload>): List<Event2> {
        // Throwing inside RxJava's map makes the returned Single emit this exception as an error
        // instead of a list.
        val payload = result.payload ?: throw JegyHuResultPayloadNullException
        val events = (payload as GetEventListPayload).events
        return events.map { it.toEvent() }
    }

    private fun searchEvents(searchEventListFilterParams: EventListFilter.SearchParams): Single<List<Event2>> {
        // Any cities or zipCodes set by toSearchRequest are replaced with the configured filters.
        // For example, config citiesFilter = null yields cities = emptyList().
        val request = searchEventListFilterParams.toSearchRequest().let {
            it.copy(
                cities = config.citiesFilter.orEmpty(),
                zipCodes = config.zipCodesFilter.orEmpty(),
            )
        }
        return moshi
            .adapter(SearchRequest::class.java)
            .toJson(request)
            .let { jsonPayload ->
                eventsService
                    .search(
                        request = jsonPayload,
                        apiKey = config.apiKey,
                        version = config.version,
                        format = config.defaultFormat,
                    )
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map { result -> mapSearchResult(searchEventListFilterParams, result) }
            }
    }

    private fun mapSearchResult(
        searchEventListFilterParams: EventListFilter.SearchParams,
        result: JegyHuResult<SearchPayload>,
    ): List<Event2> {
        val payload = result.payload ?: throw JegyHuResultPayloadNullException
        // A PROGRAM search reads program items, and every other type reads event items. If the
        // chosen section is null, the !! throws a NullPointerException, which fails the Single.
        val items = if (searchEventListFilterParams.type == SearchType.PROGRAM) {
            (payload as SearchPayload).program!!.items
        } else {
            (payload as SearchPayload).event!!.items
        }
        return items.map { it.toEvent() }
    }

    override fun getEventList(eventListFilterParams: EventListFilter): Single<List<Event2>> {
        // The when has no else branch. The compiler accepts that only if Empty and SearchParams
        // cover every EventListFilter case.
        return when (eventListFilterParams) {
            is EventListFilter.Empty -> fetchEventList()
            is EventListFilter.SearchParams -> searchEvents(eventListFilterParams)
        }
    }
}
