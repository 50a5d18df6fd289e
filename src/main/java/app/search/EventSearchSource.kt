/*
 * The search contract: a search request yields a single list of events.
 */
package app.search

import app.data.model.Event
import com.obrevik.brineren.network.dtos.SearchRequest
import io.reactivex.rxjava3.core.Single

interface EventSearchSource {
    fun search(searchRequest: SearchRequest): Single<List<Event>>
}
