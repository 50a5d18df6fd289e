/*
 * Contract for streaming login state and fetching vignettes filtered by a validity value, both as
 * RxJava sources.
 */
package app.factory.pair

import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity

interface VignetteRepository {

    fun getUser() : Observable<LoginState>

    fun getVignettes(vignetteStatus: VignetteValidity): Single<List<MotorwayVignette>>

}
