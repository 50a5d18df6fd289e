/*
 * Presents the user's motorway vignettes as a stream of list states. The user is fetched first. A
 * logged-in user triggers loads of valid and invalid vignettes, which are merged, filtered and
 * sorted into one list, while any other login state yields LoggedOut. Loading is emitted before
 * anything else, and a failure becomes an Error state. The navigation methods only hand off to the
 * account and vignette navigators.
 */
package vignette.list

import app.factory.pair.VignetteRepository
import session.LoginState
import app.navigation3.AccountNavigator
import app.resources2.VignetteNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity
import java.util.Date

class VignetteListPresenter(
    private val interactor: VignetteRepository,
    private val userModuleNavigator: AccountNavigator,
    private val vignetteModuleNavigator: VignetteNavigator,
) : StateHolder<VignetteListPresenter.VignetteListState> {

    /**
     * startWithItem makes Loading the first state; onErrorReturn turns a failure from getUser,
     * either vignette load or the combining step into a final Error state instead of an error
     * signal.
     */
    private val stateRelay: ReplayingObservable<VignetteListState, Unit> = replayingObservable {
        interactor.getUser()
            .flatMap(this::loadVignettes)
            .onErrorReturn(this::toErrorState)
            .startWithItem(VignetteListState.Loading)
    }
    override val state by stateRelay

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    fun showVignetteDetails(vignette: MotorwayVignette) {
        vignetteModuleNavigator.vignetteDetails(vignette)
    }

    fun getEvents(): ReplayingObservable<VignetteListState, Unit> {
        return stateRelay.emit(Unit)
    }

    /**
     * Each login state emitted by getUser starts its own load through flatMap; earlier loads are
     * not cancelled.
     */
    private fun loadVignettes(loginState: LoginState): Observable<VignetteListState> {
        return if (loginState is LoginState.LoggedIn) {
            val lanneBexObservable = interactor.getVignettes(VignetteValidity.VALID)
            val invalidVignettesObservable = interactor.getVignettes(VignetteValidity.INVALID)
            // zip emits only once both Singles succeed; if either fails, the whole load fails and
            // is turned into Error upstream.
            Singles.zip(lanneBexObservable, invalidVignettesObservable)
                .map(this::combineVignettes)
        } else {
            Single.just<VignetteListState>(VignetteListState.LoggedOut)
        }.toObservable()
    }

    private fun combineVignettes(pair: Pair<List<MotorwayVignette>, List<MotorwayVignette>>): VignetteListState {
        val (lanneBex, invalidVignettes) = pair
        val currentDate = Date()
        val finalList = mutableListOf<MotorwayVignette>()
        finalList.addAll(lanneBex)
        // Invalid vignettes are kept only while their validity end is still ahead
        finalList.addAll(invalidVignettes.filter { it.validityEnd.after(currentDate) })
        // Sorts the merged list by validity start, earliest first: start times 300, 100 and 200
        // become 100, 200 and 300.
        if (finalList.size > 1) {
            finalList.sortBy { it.validityStart.time }
        }
        return VignetteListState.ValidVignetteListLoaded(finalList)
    }

    private fun toErrorState(throwable: Throwable): VignetteListState {
        return VignetteListState.Error(throwable)
    }

    sealed class VignetteListState {
        object Loading : VignetteListState()
        object LoggedOut : VignetteListState()
        data class ValidVignetteListLoaded(val vignetteList: List<MotorwayVignette>) : VignetteListState()
        data class Error(val throwable: Throwable) : VignetteListState()
    }
}
