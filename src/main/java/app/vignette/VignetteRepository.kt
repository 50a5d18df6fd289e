/*
 * Declares the data source for the vignette screen. It offers a one-shot list of vignettes
 * filtered by validity and a stream of login state.
 */
package app.vignette

import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity

interface VignetteRepository {

    fun getVignettes(vignetteStatus: VignetteValidity): Single<List<MotorwayVignette>>

    fun getUser(): Observable<LoginState>
}
