/*
 * Fetches events and top events from the events service and maps each result to a list of
 * HighlightedProgram. Every call takes its key, version, format and filters from the shared
 * configuration and runs the request on the IO scheduler. The wrapped result is then converted,
 * and a missing payload becomes an error of the returned Single.
 */
package events.data

import app.highlight.HighlightedProgram
import app.mapper3.toListItem
import app.mapper3.toToplistItem
import app.ui.nullIfEmpty
import com.obrevik.events.EventsModule
import com.obrevik.events.domain.model.JegyHuResultPayloadNullException
import com.obrevik.events.network.EventsService
import com.obrevik.events.network.dtos.GetEventListPayload
import com.obrevik.events.network.dtos.GetEventListRequest
import com.obrevik.events.network.dtos.JegyHuResult
import com.obrevik.events.network.dtos.ToplistContainerDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class EventsRepositoryImpl(
  private val eventsService: EventsService,
  private val config: EventsModule.Configuration,
  private val moshi: Moshi
) : EventsRepository {


  override fun getEvents(): Single<List<HighlightedProgram>> {
    val adapter = moshi.adapter(GetEventListRequest::class.java)
    // Absent city or zip filters are sent as empty lists, not null.
    val cities = config.citiesFilter ?: emptyList()
    val zipCodes = config.zipCodesFilter ?: emptyList()
    // The request reaches the service as a JSON string built by Moshi, with a fixed page size of
    // 10.
    val requestJsonString = adapter.toJson(GetEventListRequest(cities = cities, zipCodes = zipCodes, perPage = 10))
    return eventsService.getEventList(
      requestJsonString,
      apiKey = config.apiKey,
      version = config.version,
      format = config.defaultFormat
    ).subscribeOn(Schedulers.io())
      .map { mapEvents(it) }
  }


  override fun getTopEvents(): Single<List<HighlightedProgram>> {
    return eventsService.getToplist(apiKey = config.apiKey, version = config.version, format = config.defaultFormat)
      .subscribeOn(Schedulers.io())
      .map { mapTopEvents(it) }
  }


  private fun mapEvents(result: JegyHuResult<GetEventListPayload>): List<HighlightedProgram> =
    if (result.payload != null) {
      result.payload.events.map { it.toListItem() }.nullIfEmpty() ?: emptyList()
    } else {
      throw JegyHuResultPayloadNullException
    }

  private fun mapTopEvents(result: JegyHuResult<ToplistContainerDto>): List<HighlightedProgram> =
    if (result.payload != null) {
      // Only the first config.pageSize items are kept: with pageSize 5 and 12 items, the result
      // has 5.
      result.payload.items.take(config.pageSize).map { it.toToplistItem() }.nullIfEmpty() ?: emptyList()
    } else {
      throw JegyHuResultPayloadNullException
    }
}
