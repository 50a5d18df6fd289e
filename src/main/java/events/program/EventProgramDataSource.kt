package events.program

import io.reactivex.rxjava3.core.Single
import program.model.Program

/**
 * Methods that access data associated with an event program.
 */
interface EventProgramDataSource {

  /** Loads an event program by unique ID. */
  fun loadProgram(programId: Int): Single<Program>
}
