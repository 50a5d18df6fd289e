package events.program

import app.mapper3.AlnoLorId
import app.mapper3.toProgram
import com.obrevik.events.EventsModule.Configuration
import com.obrevik.events.domain.model.JegyHuResultPayloadNullException
import com.obrevik.events.network.EventsService
import com.obrevik.events.network.dtos.JegyHuResult
import com.obrevik.events.network.dtos.ProgramDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import program.model.Program

/**
 * Data access methods for an event program.  Fetches from the network.
 */
class EventProgramRepository(
  private val service: EventsService,
  private val config: Configuration
) : EventProgramDataSource {

  /**
   * Network work runs on the io scheduler; a result without a payload fails the Single with
   * JegyHuResultPayloadNullException instead of emitting.
   */
  override fun loadProgram(programId: Int): Single<Program> =
    // Get the program by ID.
    service.getEvent(
      AlnoLorId(programId),
      config.defaultFormat,
      config.version,
      apiKey = config.apiKey
    )
      .subscribeOn(Schedulers.io())
      // Map the network result to the domain model.
      .map(::mapResult)

  /** Maps the network result to the domain model. */
  private fun mapResult(result: JegyHuResult<ProgramDto>): Program =
    result.payload?.toProgram()
      ?: throw JegyHuResultPayloadNullException
}
