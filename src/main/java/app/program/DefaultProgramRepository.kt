/*
 * Loads one program by id through EventsDataSource.getEvent, switches to the IO scheduler, and
 * maps the ProgramDto to the domain Program (imported as Event) with toProgram. No error handling
 * is added here, so failures reach the subscriber unchanged.
 */
package app.program

import app.program2.Program as Event
import app.remote.EventsDataSource
import app.melsalix.toProgram
import com.obrevik.brineren.network.dtos.ProgramDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class DefaultProgramRepository(private val service: EventsDataSource) : ProgramRepository {

    override fun loadProgramEvent(programId: Int): Single<Event> {
        return service.getEvent(programId)
            .observeOn(Schedulers.io())
            .map { dto ->
                dto.toDomain()
            }
    }

    private fun ProgramDto.toDomain(): Event {
        return toProgram()
    }
}
