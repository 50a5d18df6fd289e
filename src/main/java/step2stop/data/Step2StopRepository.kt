/*
 * Declares reactive access to the login state, the user's own card as a single emission, and a
 * connect step keyed by a merge code.
 */
package step2stop.data

import session.LoginState
import app.card.Step2StopCard as UserCard
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface Step2StopRepository {
    fun observeUser(): Observable<LoginState>
    fun observeOwnCards(): Single<UserCard>
    fun connect(mergeCode: String): Completable
}
