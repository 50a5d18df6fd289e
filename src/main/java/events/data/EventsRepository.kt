/*
 * Contract for fetching the event list and the top events, each delivered asynchronously as
 * highlighted programs.
 */
package events.data

import app.highlight.HighlightedProgram
import io.reactivex.rxjava3.core.Single

interface EventsRepository {

    fun getEvents(): Single<List<HighlightedProgram>>

    fun getTopEvents(): Single<List<HighlightedProgram>>

}
