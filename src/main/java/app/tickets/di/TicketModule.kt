/*
 * Supplies a MessageRepository wherever a MessageSource is requested, returning the same instance.
 */
package app.tickets.di

import app.di.factories.MessageRepository
import app.di.factories.MessageSource

object TicketModule {

    @JvmStatic
    fun provideInteractor(interactor: MessageRepository): MessageSource = interactor
}
