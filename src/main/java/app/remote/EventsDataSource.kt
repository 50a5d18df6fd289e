/*
 * Declares the remote event-data calls, each returning a Single of DTOs. Three of them default
 * their request object, so callers can omit it.
 */
package app.remote

import com.obrevik.brineren.network.dtos.CategoryDto
import com.obrevik.brineren.network.dtos.CityDto
import com.obrevik.brineren.network.dtos.EventDto
import com.obrevik.brineren.network.dtos.FeaturedDto
import com.obrevik.brineren.network.dtos.GetCategoriesRequest
import com.obrevik.brineren.network.dtos.GetCityListRequest
import com.obrevik.brineren.network.dtos.GetEventListRequest
import com.obrevik.brineren.network.dtos.GetVenueListRequest
import com.obrevik.brineren.network.dtos.ProgramDto
import com.obrevik.brineren.network.dtos.SearchPayload
import com.obrevik.brineren.network.dtos.SearchRequest
import com.obrevik.brineren.network.dtos.TopListItemDto
import com.obrevik.brineren.network.dtos.VenueDto
import com.obrevik.brineren.walletflow.network.dtos.TicketDto
import app.data.model.FeaturedType
import io.reactivex.rxjava3.core.Single

interface EventsDataSource {
    fun requestTop10Events(selectedCategoryId: Int?): Single<List<TopListItemDto>>
    fun search(searchRequest: SearchRequest): Single<SearchPayload>
    fun requestFeatured(featuredType: FeaturedType): Single<List<FeaturedDto>>
    /**
     * Callers may omit the request. In that case, a new default GetCategoriesRequest() is built on
     * each call.
     */
    fun requestCategories(requestParameters: GetCategoriesRequest = GetCategoriesRequest()): Single<List<CategoryDto>>
    fun getTickets(userExternalGuid: String): Single<List<TicketDto>>
    fun requestEventCount(requestParameters: GetEventListRequest): Single<Int>
    /**
     * Without an argument, a default GetCityListRequest() is sent.
     */
    fun requestCityList(requestParameters: GetCityListRequest = GetCityListRequest()): Single<List<CityDto>>
    fun requestEvents(requestParameters: GetEventListRequest): Single<List<EventDto>>
    /**
     * In DefaultEventsDataSource, this is the one call whose failures are not replaced by a
     * default value, so subscribers must handle errors.
     */
    fun getEvent(alnoLorId: Int): Single<ProgramDto>
    /**
     * Without an argument, a default GetVenueListRequest() is sent.
     */
    fun requestVenues(requestParameters: GetVenueListRequest = GetVenueListRequest()): Single<List<VenueDto>>
}
