package app.events

import io.reactivex.rxjava3.core.y_2
import app.data.model.Event2

interface EventListSource {

    /**
     * categoryId may be null; it is passed to the request unchanged.
     */
    fun getEventList(categoryId: Int?): y_2<List<Event2>>
}
