package app.program

import app.domain.Event
import io.reactivex.rxjava3.core.Single

/**
 * Loads a single program as a domain Event.
 */
interface ProgramRepository {
    fun loadProgramEvent(programId: Int): Single<Event>
}
