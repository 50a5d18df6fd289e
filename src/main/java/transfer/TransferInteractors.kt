/*
 * Exposes an EventProgramRepository as an EventProgramDataSource by returning the same instance.
 */
package transfer

import events.program.EventProgramDataSource
import events.program.EventProgramRepository

object TransferInteractors {
    @JvmStatic
    fun toInteractor(interactor: EventProgramRepository): EventProgramDataSource = interactor
}
