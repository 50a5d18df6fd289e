/*
 * Contract for reading the user's event tickets once and following the login state as a stream.
 */
package app.events.tickets2

import app.data.model.EventTicket
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface TicketRepository {
    val tickets: Single<List<EventTicket>>
    val state: Observable<LoginState>
}
