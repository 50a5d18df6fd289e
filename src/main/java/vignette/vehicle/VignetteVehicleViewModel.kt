/*
 * Supplies the vehicle list screen's state and forwards its navigation actions. The state stream
 * comes from a replaying observable built at construction. It asks VehicleDataSource for the user,
 * loads and sorts vehicles only for a logged-in user, and turns failures into ErrorVehicle. The
 * remaining methods call the account, vehicle or vignette navigators and do not touch the state.
 */
package vignette.vehicle

import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import app.resources2.VignetteNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import app.vehicles.VehicleDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import session.LoginState
import motorway.vignette.MotorwayVignetteRow
import parking6.Vehicle
import parking6.VehicleType

class VignetteVehicleViewModel(
    private val interactor: VehicleDataSource,
    private val userModuleNavigator: AccountNavigator,
    private val vehicleNavigator: VehicleNavigator,
    private val vignetteModuleNavigator: VignetteNavigator,
) :
    StateHolder<VignetteVehicleViewModel.VehicleListState> {

    /**
     * The stream first emits LoadingVehicles. It then emits one state per login-state item: the
     * sorted vehicles when logged in, or an empty loaded list otherwise. Any error from either
     * source ends the stream with a single ErrorVehicle, because of onErrorReturn.
     */
    private val stateHolderDelegate: ReplayingObservable<VehicleListState, Unit> = replayingObservable {
        interactor.getUser().flatMap<VehicleListState> { loginState ->
            if (loginState is LoginState.LoggedIn) {
                // sortVehicles puts CODE_DEFAULT or CODE_NOT_DEFAULT before each name and compares
                // the strings. For example, a default "Van" becomes "0Van" and sorts before a
                // non-default "Audi", which becomes "1Audi". The names are compared
                // case-sensitively.
                this.interactor.getVehicles().map { sortVehicles(it) }.toObservable()
            } else {
                Observable.just(VehicleListState.VehicleListLoaded(emptyList()))
            }
        }.onErrorReturn { toErrorState(it) }
            .startWithItem(VehicleListState.LoadingVehicles)
    }

    private val vehicleListObservable by stateHolderDelegate

    /**
     * Captured once at construction, so state always returns this same stream.
     */
    private val stateObservable: Observable<VehicleListState> = vehicleListObservable

    // Default vehicles first, then by name.
    private fun sortVehicles(vehicleList: List<Vehicle>) =
        VehicleListState.VehicleListLoaded(vehicleList.sortedWith { vehicle, otherVehicle ->
            compareValues("${if (vehicle.isDefault) CODE_DEFAULT else CODE_NOT_DEFAULT}${vehicle.name}",
                "${if (otherVehicle.isDefault) CODE_DEFAULT else CODE_NOT_DEFAULT}${otherVehicle.name}")
        })

    private fun toErrorState(throwable: Throwable): VehicleListState {
        return VehicleListState.ErrorVehicle(throwable)
    }

    fun onAddVehicleClicked() {
        vehicleNavigator.addNewVehicle(true)
    }

    override val state: Observable<VehicleListState>
        get() = stateObservable

    /**
     * Emits Unit into the delegate and returns the delegate itself.
     */
    fun getStateHolder(): ReplayingObservable<VehicleListState, Unit> =
        stateHolderDelegate.emit(Unit)

    fun navigateBack() {
        userModuleNavigator.back()
    }

    /**
     * vehicleType's string form goes in as licensePlateCountry and vehicleId goes in as
     * licensePlateNumber. vignetteInstanceId stays null unless one is given.
     */
    fun openVignetteTypeSelector(vehicleType: VehicleType, vehicleId: String, vignetteInstanceId: String? = null) {
        vignetteModuleNavigator.vignetteTypeSeletor(
            licensePlateCountry = vehicleType.toString(),
            licensePlateNumber = vehicleId,
            vignetteInstanceId = vignetteInstanceId
        )
    }

    fun openVignettePurchaseSummary(
        vignette: MotorwayVignetteRow,
        vehicle: Vehicle,
        validationDate: Date
    ) {
        vignetteModuleNavigator.vignettePurchaseSummary(
            vignette = vignette,
            vehicle = vehicle,
            validationDate = validationDate
        )
    }

    /**
     * The pipeline in this class emits only LoadingVehicles, VehicleListLoaded and ErrorVehicle. A
     * user with no vehicles, or one who is logged out, gets VehicleListLoaded with an empty list
     * rather than EmptyState.
     */
    sealed class VehicleListState {

        object InitialState : VehicleListState()

        object EmptyState : VehicleListState()

        object LoadingVehicles : VehicleListState()

        data class Error(val throwable: Throwable) : VehicleListState()

        data class ErrorVehicle(val throwable: Throwable) : VehicleListState()

        data class VehicleListLoaded(val vehicleList: List<Vehicle>) : VehicleListState()
    }

    companion object {

        /**
         * "0" sorts before "1", which is what puts default vehicles ahead of all others.
         */
        private const val CODE_DEFAULT = "0"
        private const val CODE_NOT_DEFAULT = "1"

    }

}
