package app.search

import app.data.model.Event
import com.obrevik.brineren.network.dtos.SearchRequest
import io.reactivex.rxjava3.core.y_2

interface EventSearchSource {
    /**
     * Returns the events matching the request; an empty list stands for no matches.
     */
    fun search(searchRequest: SearchRequest): y_2<List<Event>>
}
