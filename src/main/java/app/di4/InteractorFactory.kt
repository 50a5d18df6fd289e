/*
 * Returns the given TicketValidationRepository unchanged, typed as ValidationRepository, through a
 * static call.
 */
package app.di4

import validation.TicketValidationRepository
import validation.ValidationRepository

object InteractorFactory {
    @JvmStatic
    fun toInteractor(interactor: TicketValidationRepository): ValidationRepository {
        return interactor
    }
}
