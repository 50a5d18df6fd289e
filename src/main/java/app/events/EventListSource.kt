/*
 * Declares how events are loaded, optionally for one category, as a single asynchronous list.
 */
package app.events

import io.reactivex.rxjava3.core.Single
import app.data.model.Event2

interface EventListSource {

    fun getEventList(categoryId: Int?): Single<List<Event2>>
}
