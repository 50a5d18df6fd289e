package app.events2

import app.event.EventListFilter
import app.event.Event2
import io.reactivex.rxjava3.core.y_2

interface EventListSource {

    fun getEventList(eventListFilterParams: EventListFilter): y_2<List<Event2>>
}
