/*
 * Holds the state of the vehicle list screen, built from the repository's login stream. It emits
 * Loading first. After that it emits Empty for a logged-out user, a sorted vehicle list for a
 * logged-in one, or Error if any step fails. The UI reads this through state and sends clicks on
 * to the two navigators.
 */
package vehicle.list

import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable as createReplayingObservable
import session.LoginState
import app.vehicle.data.VehicleRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking6.Vehicle

class VehicleListViewModel(
    private val interactor: VehicleRepository,
    private val navigator: VehicleNavigator,
    private val userModuleNavigator: AccountNavigator,
) : StateHolder<VehicleListViewModel.State> {

    private val stateObservable: ReplayingObservable<State, Unit> = createReplayingObservable {
        // Each login change starts a new load. switchMap drops the earlier load, so only the
        // latest result arrives. A logged-out user gets Empty without a request.
        interactor.observeUser()
            .switchMap { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> vehicles()
                    else -> Single.just(State.Empty)
                }.toObservable()
            }
            .onErrorReturn { State.Error(it) }
            .startWithItem(State.Loading)
    }

    override val state: Observable<State> by stateObservable

    private fun vehicles(): Single<State.VehicleListLoaded> = interactor
        .getVehicles()
        .map { it.toLoadedState() }

    private fun List<Vehicle>.toLoadedState(): State.VehicleListLoaded {
        // Default vehicles first, then ordered by name
        val sortedVehicles = sortedWith(compareBy { (if (it.isDefault) "0" else "1") + it.name })
        return State.VehicleListLoaded(sortedVehicles)
    }

    fun onAddVehicle() {
        navigator.addNewVehicle(false)
    }

    fun onVehicleClick(vehicle: Vehicle) {
        navigator.vehicleDetails(vehicle)
    }

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    /**
     * Passes Unit to stateObservable and returns that same object.
     */
    fun reload(): ReplayingObservable<State, Unit> = stateObservable.emit(Unit)

    sealed class State {

        data class VehicleListLoaded(val vehicleList: List<Vehicle>) : State()

        data class Error(val throwable: Throwable) : State()

        object Empty : State()

        object Loading : State()

    }

}
