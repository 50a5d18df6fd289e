/*
 * Declares a one-shot lookup of the user's own card and a continuing stream of login states.
 */
package app.step2stop4

import app.card.Step2StopCard as UserCard
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface Step2StopRepository {
    fun getOwnCards(): Single<UserCard>
    fun getUser(): Observable<LoginState>
}
