/*
 * Declares metro ticket data access: an ongoing login-state stream and a one-shot fetch of metro
 * lines.
 */
package app.ticket2

import app.billing2.MetroLinesResponse
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TicketRepository {
    fun getCurrentUser(): Observable<LoginState>
    fun getMetroLines(): Single<List<MetroLinesResponse>>
}
