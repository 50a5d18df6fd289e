/*
 * Wraps the events web service so that every request carries the configured format, API key and
 * version, and every response envelope is unwrapped to its payload. Most methods serialize a
 * request object to a JSON string with a Moshi adapter, call the service, and switch to the IO
 * scheduler. They then cast the payload to the expected DTO shape, log, and replace any failure
 * with an empty default. getEvent is the exception and keeps its failures. Each chain ends with a
 * RetrofitErrorTransformer built from the shared Retrofit instance.
 */
package app.remote

import app.identity.ExternalIdPayload
import app.ui.RetrofitErrorTransformer
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.domain.model.JegyHuResultPayloadNullException
import com.obrevik.brineren.network.EventsWebService
import com.obrevik.brineren.network.dtos.CategoryDto
import com.obrevik.brineren.network.dtos.CityDto
import com.obrevik.brineren.network.dtos.EventDto
import com.obrevik.brineren.network.dtos.FeaturedDto
import com.obrevik.brineren.network.dtos.GetCategoriesRequest
import com.obrevik.brineren.network.dtos.GetCityListRequest
import com.obrevik.brineren.network.dtos.GetEventListCountPayload
import com.obrevik.brineren.network.dtos.GetEventListPayload
import com.obrevik.brineren.network.dtos.GetEventListRequest
import com.obrevik.brineren.network.dtos.GetTopListRequest
import com.obrevik.brineren.network.dtos.GetVenueListPayload
import com.obrevik.brineren.network.dtos.GetVenueListRequest
import com.obrevik.brineren.network.dtos.JegyHuResult
import com.obrevik.brineren.network.dtos.ProgramDto
import com.obrevik.brineren.network.dtos.SearchPayload
import com.obrevik.brineren.network.dtos.SearchRequest
import com.obrevik.brineren.network.dtos.TopListItemDto
import com.obrevik.brineren.network.dtos.ToplistContainerDto
import com.obrevik.brineren.network.dtos.VenueDto
import com.obrevik.brineren.walletflow.network.dtos.TicketDto
import app.data.model.FeaturedType
import io.reactivex.rxjava3.core.Single
import com.squareup.moshi.JsonAdapter
import retrofit2.Retrofit
import app.mapping4.GetProgramRequest
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * config supplies the format, apiKey and version passed on every service call. Each JsonAdapter
 * serializes exactly one request type. retrofit is used only to build the error transformer at the
 * end of each chain.
 */
class DefaultEventsDataSource(
    private val config: BrineRenModule.Configuration,
    private val retrofit: Retrofit,
    private val decorated: EventsWebService,
    private val getCategoriesRequestAdapter: JsonAdapter<GetCategoriesRequest>,
    private val getVenueListRequestAdapter: JsonAdapter<GetVenueListRequest>,
    private val getTopListRequestAdapter: JsonAdapter<GetTopListRequest>,
    private val getEventListRequestAdapter: JsonAdapter<GetEventListRequest>,
    private val getCityListRequestAdapter: JsonAdapter<GetCityListRequest>,
    private val searchRequestAdapter: JsonAdapter<SearchRequest>,
) : EventsDataSource {

    /**
     * Fetches the top list for an optional category, and a null selectedCategoryId goes into
     * GetTopListRequest as is. A network failure, a null payload or a payload of another type all
     * yield an empty list.
     */
    override fun requestTop10Events(selectedCategoryId: Int?): Single<List<TopListItemDto>> {

        // If toJson throws, the exception is dropped and the empty string stays as the request
        // argument, so the service call is still made.
        var requests = ""

        try {
            requests = getTopListRequestAdapter.toJson(GetTopListRequest(selectedCategoryId))
        } catch (e: Exception) { }

        // observeOn moves the map, logging and fallback onto the IO scheduler. doOnEvent runs on
        // success and failure alike, and e is null on success. Because onErrorReturn comes before
        // compose, the transformer receives only successful emissions from this chain.
        return decorated.getToplist(requests,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version)
            .observeOn(Schedulers.io())
            .map { it.extractTopList() }
            .doOnEvent { _, e -> Timber.e(e, "-> requestTop10Events subs") }
            .onErrorReturn { emptyList() }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * Follows the same pattern as the list calls, but the fallback is a SearchPayload built from
     * two nulls. A failed search therefore reaches the caller as a success with both fields null.
     */
    override fun search(searchRequest: SearchRequest): Single<SearchPayload> {

        var request = ""

        try {
            request = searchRequestAdapter.toJson(searchRequest)
        } catch (e: Exception) {}

        return decorated.search(
            request,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version)
            .observeOn(Schedulers.io())
            .map { it.extractSearchPayload() }
            .doOnEvent { _, e -> Timber.e(e, "-> search subs") }
            .onErrorReturn {
                SearchPayload(null, null)
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * No JSON body is built here: the featured type's functionName is passed as the service's
     * first argument. The payload is read as a map and only its values are kept, in the map's
     * iteration order.
     */
    override fun requestFeatured(featuredType: FeaturedType): Single<List<FeaturedDto>> {
        return decorated.getFeatured(featuredType.functionName,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version)
            .observeOn(Schedulers.io())
            .map {
                it.extractFeatured()
            }
            .doOnEvent { _, e -> Timber.e(e, "-> requestFeatured subs") }
            .onErrorReturn {
                emptyList()
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * The keys of the category map are dropped. For example, a payload map of "7" to A and "9" to
     * B becomes [A, B] in iteration order, and any failure becomes an empty list.
     */
    override fun requestCategories(requestParameters: GetCategoriesRequest): Single<List<CategoryDto>> {

        var requests = ""

        try {
            requests = getCategoriesRequestAdapter.toJson(requestParameters)
        } catch (e: Exception) {}
        return decorated.getCategoryList(
            requests,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version)
            .observeOn(Schedulers.io())
            .map { it.extractCategories() }
            .doOnEvent { _, e -> Timber.e(e, "-> requestCategories subs") }
            .onErrorReturn {
                emptyList()
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * Wraps the user's external guid in ExternalIdPayload instead of a serialized JSON string. Any
     * failure, including a null payload, yields an empty list.
     */
    override fun getTickets(userExternalGuid: String): Single<List<TicketDto>> {
        return decorated.getTickets(ExternalIdPayload(userExternalGuid),
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version)
            .observeOn(Schedulers.io())
            .map { it.extractList() }
            .doOnEvent { _, e -> Timber.e(e, "-> getTickets subs") }
            .onErrorReturn {
                emptyList()
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * A missing count fails like any error and becomes 0, the same value as a real empty count.
     */
    override fun requestEventCount(requestParameters: GetEventListRequest): Single<Int> {
        // Uses the same adapter as requestEvents, so one GetEventListRequest can drive both the
        // count and the list of events.
        var requests = ""

        try {
            requests = getEventListRequestAdapter.toJson(requestParameters)
        } catch (e: Exception) {}
        return decorated.getEventListCount(
            requests,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version
        )
            .observeOn(Schedulers.io())
            .map { it.extractEventCount()!! }
            .doOnEvent { _, e -> Timber.e(e, "-> requestEventCount subs") }
            .onErrorReturn {
                0
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * The default GetCityListRequest comes from the interface. Cities are the values of the
     * payload map with keys dropped, and failures yield an empty list.
     */
    override fun requestCityList(requestParameters: GetCityListRequest): Single<List<CityDto>> {

        var request = ""
        try {
            request = getCityListRequestAdapter.toJson(requestParameters)
        } catch (e: Exception) {}

        return decorated.getCityList(
            request,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version
        )
            .observeOn(Schedulers.io())
            .map { it.extractCities() }
            .doOnEvent { _, e -> Timber.e(e, "-> requestCityList subs") }
            .onErrorReturn {
                emptyList()
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }


    /**
     * A failed call, a missing payload or a payload of another type all yield an empty list.
     * Callers cannot tell that result apart from a search with no matching events.
     */
    override fun requestEvents(requestParameters: GetEventListRequest): Single<List<EventDto>> {
        var requests = ""

        try {
            requests = getEventListRequestAdapter.toJson(requestParameters)
        } catch (e: Exception) { }

        return decorated.getEventList(
            requests,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version
        )
            .observeOn(Schedulers.io())
            .map { it.extractEvents() }
            .doOnEvent { _, e -> Timber.e(e, "-> requestEvents subs") }
            .onErrorReturn {
                emptyList()
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * This is the only method here without onErrorReturn. A network failure, a null payload or a
     * payload that is not a ProgramDto reaches the subscriber as an error, after
     * RetrofitErrorTransformer. The id goes straight into GetProgramRequest rather than through a
     * Moshi adapter.
     */
    override fun getEvent(alnoLorId: Int): Single<ProgramDto> {
        return decorated.getEvent(
            GetProgramRequest(alnoLorId),
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version
        ).observeOn(Schedulers.io())
            .map {
                it.extractProgram()
            }.compose(RetrofitErrorTransformer(retrofit))
    }

    /**
     * Like the other list requests, this falls back to an empty list on any failure, after logging
     * through doOnEvent.
     */
    override fun requestVenues(requestParameters: GetVenueListRequest): Single<List<VenueDto>> {

        var request = ""
        try {
            request = getVenueListRequestAdapter.toJson(requestParameters)
        } catch (e: Exception) {}

        return decorated.getVenueList(
            request,
            format = config.defaultFormat,
            apiKey = config.apiKey,
            version = config.version)
            .observeOn(Schedulers.io())
            .map { it.extractVenues() }
            .doOnEvent { _, e -> Timber.e(e, "-> requestVenues subs") }
            .onErrorReturn {
                emptyList()
            }
            .compose(RetrofitErrorTransformer(retrofit))
    }

    // A missing payload is reported as JegyHuResultPayloadNullException; the payload is then cast to the expected type.

    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractProgram(): ProgramDto =
        (payload ?: throw JegyHuResultPayloadNullException) as ProgramDto

    /**
     * The cast checks only that the payload is a List, because element types are erased. A
     * non-TicketDto element therefore fails later, where the caller reads it, not inside this
     * chain.
     */
    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractList(): List<TicketDto> =
        (payload ?: throw JegyHuResultPayloadNullException) as List<TicketDto>

    /**
     * The Map cast likewise checks only the map itself. toList copies the values into a new list
     * and discards the keys.
     */
    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractCategories(): List<CategoryDto> =
        ((payload ?: throw JegyHuResultPayloadNullException) as Map<*, CategoryDto>).values.toList()

    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractCities(): List<CityDto> =
        ((payload ?: throw JegyHuResultPayloadNullException) as Map<*, CityDto>).values.toList()

    /**
     * Returns null when the payload object has no count. requestEventCount turns that null into an
     * error with !!.
     */
    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractEventCount(): Int? =
        ((payload ?: throw JegyHuResultPayloadNullException) as GetEventListCountPayload).count

    /**
     * toList copies events, so the returned list is separate from the payload object's collection.
     */
    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractEvents(): List<EventDto> =
        ((payload ?: throw JegyHuResultPayloadNullException) as GetEventListPayload).events.toList()

    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractFeatured(): List<FeaturedDto> =
        ((payload ?: throw JegyHuResultPayloadNullException) as Map<*, FeaturedDto>).values.toList()

    /**
     * The items are not trimmed here; the result holds as many entries as the payload's items.
     */
    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractTopList(): List<TopListItemDto> =
        ((payload ?: throw JegyHuResultPayloadNullException) as ToplistContainerDto).items.toList()

    /**
     * This works at two levels: the payload is a GetVenueListPayload whose venueList is a map, and
     * only that map's values are returned.
     */
    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractVenues(): List<VenueDto> =
        ((payload ?: throw JegyHuResultPayloadNullException) as GetVenueListPayload).venueList.values.toList()

    /**
     * A cast does not copy, so the returned SearchPayload is the same instance as in the response.
     */
    @Throws(JegyHuResultPayloadNullException::class)
    private fun JegyHuResult<*>.extractSearchPayload(): SearchPayload =
        (payload ?: throw JegyHuResultPayloadNullException) as SearchPayload
}
