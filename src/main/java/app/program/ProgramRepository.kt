/*
 * Declares loading one program, aliased as Event, by its integer id.
 */
package app.program

import app.program2.Program as Event
import io.reactivex.rxjava3.core.Single

interface ProgramRepository {
    fun loadProgramEvent(programId: Int): Single<Event>
}
