/*
 * Builds a stream of view states for a screen listing expired vignettes, and offers navigation to
 * login and to vignette details. A validity filter passed to withVignetteStatus feeds a
 * ReplayingObservable. For each filter it loads the user, then either fetches vignettes for that
 * filter or emits LoggedOut. Every stream starts with Loading and turns errors into an Error state
 * instead of terminating. state is delegated to the same ReplayingObservable.
 */
package app.vignette.invalid

import session.LoginState
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.resources2.VignetteNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.vignette.VignetteRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity
import java.util.Date

class InvalidVignettesPresenter(
    private val interactor: VignetteRepository,
    private val userModuleNavigator: UserModuleNavigator,
    private val vignetteModuleNavigator: VignetteNavigator,
) : StateHolder<InvalidVignettesPresenter.ViewState> {

    /**
     * onErrorReturn covers failures of both the user load and the vignette load. startWithItem
     * comes after it, so Loading is still the first item.
     */
    private val stateObservable = ReplayingObservable<ViewState, VignetteValidity> { vignetteStatus ->
        interactor.getUser().flatMap { state ->
            fetchInvalidVignettes(interactor, vignetteStatus, state)
        }.onErrorReturn { toErrorState(it) }
            .startWithItem(ViewState.Loading)
    }

    override val state: Observable<ViewState> by stateObservable

    fun openLogin() {
        userModuleNavigator.login()
    }

    fun openVignetteDetails(vignette: MotorwayVignette) {
        vignetteModuleNavigator.vignetteDetails(vignette)
    }

    /**
     * Passes the filter to stateObservable.emit, which is the input the lambda above maps to
     * states.
     */
    fun withVignetteStatus(vignetteStatus: VignetteValidity): ReplayingObservable<ViewState, VignetteValidity> =
        stateObservable.emit(vignetteStatus)

    sealed class ViewState {
        object Loading : ViewState()
        data class InvalidVignetteListLoaded(val invalidVignetteList: List<MotorwayVignette>) : ViewState()
        object LoggedOut : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
    }

    companion object {

        private fun fetchInvalidVignettes(
            interactor: VignetteRepository,
            vignetteStatus: VignetteValidity,
            loginState: LoginState,
        ): Observable<ViewState> {
            // Only LoggedIn calls getVignettes, and every other login state maps straight to
            // LoggedOut.
            return (if (loginState is LoginState.LoggedIn) {
                interactor.getVignettes(vignetteStatus).map<ViewState> {
                    filterInvalid(it)
                }
            } else {
                Single.just<ViewState>(ViewState.LoggedOut)
            }).toObservable()
        }

        // Keeps the already expired vignettes, most recently expired first
        private fun filterInvalid(list: List<MotorwayVignette>): ViewState.InvalidVignetteListLoaded {
            // now is captured once, so every vignette is compared against the same instant. A
            // vignette ending exactly at now is not before it and is dropped. Past ends of 1000
            // and 3000 ms come out as 3000, then 1000.
            val now = Date()
            return ViewState.InvalidVignetteListLoaded(
                list.filter { it.validityEnd.before(now) }.sortedWith { o1, o2 ->
                    compareValues(o2.validityEnd.time, o1.validityEnd.time)
                }
            )
        }

        private fun toErrorState(it: Throwable) = ViewState.Error(it)
    }
}
