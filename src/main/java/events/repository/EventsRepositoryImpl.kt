/*
 * Implements the events repository over a remote data source. Each call sends one request, maps
 * the returned DTOs to app models and subscribes on the IO scheduler. Event list and count
 * requests are built the same way, with the configured city and zip code filters laid over the
 * query parameters. The city list is narrowed to the configured city names.
 */
package events.repository

import app.data.model.Category
import app.data.model.City
import app.data.model.Event2
import app.data.model.EventListQueryParams
import app.data.model.Venue
import app.data.model.toEventListRequest
import app.remote.EventsDataSource
import app.mapping4.toCity
import app.mapping4.toVenue
import app.melsalix.toCategory
import app.melsalix.toEvent
import com.obrevik.brineren.BrineRenModule.Configuration as Configuration2
import com.obrevik.brineren.network.dtos.CategoryDto
import com.obrevik.brineren.network.dtos.CityDto
import com.obrevik.brineren.network.dtos.EventDto
import com.obrevik.brineren.network.dtos.VenueDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class EventsRepositoryImpl(
    private val eventsService: EventsDataSource,
    private val configuration: Configuration2
) : EventsRepository {

    override fun fetchVenues(): Single<List<Venue>> {
        return eventsService.requestVenues()
            .map { venuesDto ->
                venuesDto.toVenueModels()
            }.subscribeOn(Schedulers.io())
    }

    override fun fetchEvents(eventListQueryParams: EventListQueryParams): Single<List<Event2>> {
        val request = eventListQueryParams.toEventListRequest()
        // A non-null configured city filter replaces the requested cities, so citiesFilter ["A"]
        // with requested cities ["B"] sends ["A"]. Zip codes come only from configuration, and
        // with no zip filter the list is empty.
        val queryParams = request.copy(
            cities = configuration.citiesFilter ?: request.cities,
            zipCodes = configuration.zipCodesFilter ?: emptyList()
        )
        return eventsService.requestEvents(queryParams)
            .map { eventsDto ->
                eventsDto.toEventModels()
            }.subscribeOn(Schedulers.io())
    }

    override fun fetchCategories(): Single<List<Category>> {
        return eventsService.requestCategories()
            .map { categoriesDto ->
                categoriesDto.toCategoryModels()
            }.subscribeOn(Schedulers.io())
    }

    override fun fetchCities(): Single<List<City>> {
        // Lowercased once so each city name is compared without regard to case. A null filter
        // keeps every city.
        val filter = configuration.citiesFilter?.map { it.lowercase() }
        return eventsService.requestCityList().map {
            filterCitiesByName(
                filter,
                it
            )
        }.subscribeOn(Schedulers.io())
    }

    override fun countEvents(eventListQueryParams: EventListQueryParams): Single<Int> {
        val request = eventListQueryParams.toEventListRequest()
        // Builds the same request as fetchEvents, so the count covers the same events the list
        // returns.
        val queryParams = request.copy(
            cities = configuration.citiesFilter ?: request.cities,
            zipCodes = configuration.zipCodesFilter ?: emptyList()
        )
        return eventsService.requestEventCount(queryParams).subscribeOn(Schedulers.io())
    }
}

private fun List<VenueDto>.toVenueModels(): List<Venue> {
    return map { venue ->
        venue.toVenue()
    }
}

private fun List<EventDto>.toEventModels(): List<Event2> {
    return map { event -> event.toEvent() }
}

private fun List<CategoryDto>.toCategoryModels(): List<Category> {
    return map { category -> category.toCategory() }
}

/**
 * Keeps a city when no filter is set or its lowercased name is exactly in the filter. For example,
 * filter ["bergen"] keeps "Bergen", and an empty filter keeps none.
 */
private fun filterCitiesByName(filter: List<String>?, cityList: List<CityDto>): List<City> {
    return cityList.filter { city -> filter == null || filter.contains(city.name.lowercase()) }
        .map { cityDto -> cityDto.toCity() }
}
