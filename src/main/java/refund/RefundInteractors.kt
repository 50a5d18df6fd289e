/*
 * Exposes a DefaultProgramRepository as a ProgramRepository by returning the same instance.
 */
package refund

import app.program.DefaultProgramRepository
import app.program.ProgramRepository

object RefundInteractors {
    @JvmStatic
    fun toInteractor(interactor: DefaultProgramRepository): ProgramRepository = interactor
}
