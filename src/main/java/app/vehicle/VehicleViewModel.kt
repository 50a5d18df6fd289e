/*
 * Saves, updates and deletes a user's vehicles and exposes the outcomes as one stream of
 * VehicleState values. Each operation is submitted as a parameter to its own store, which checks
 * the login state first. The interactor call runs only for a logged-in user; otherwise the store
 * yields Ignored. Both stores start with Loading, map failures to Error and are merged into state,
 * and a successful delete also clears a matching cached selection in SessionCache.
 */
package app.vehicle

import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import app.transport.SessionCache
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking6.VehicleRequest
import vehicle.VehicleInteractor

class VehicleViewModel(
    private val interactor: VehicleInteractor,
    private val navigator: VehicleNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<VehicleViewModel.VehicleState> {

    /**
     * Chooses between update and insert by the vehicle id in the pair: a null id adds a new
     * vehicle, and any other id updates that vehicle with the request.
     */
    private val saveVehicleStore =
        ParameterizedObservable<VehicleState, Pair<String?, VehicleRequest>> { vehicleIdToVehicleRequest ->
            val (vehicleId, vehicleRequest) = vehicleIdToVehicleRequest
            interactor.getUser().flatMap { loginStatus ->
                when (loginStatus) {
                    is LoginState.LoggedIn -> {
                        vehicleId?.let { updateVehicle(it, vehicleRequest) }
                            ?: saveVehicle(vehicleRequest)
                    }
                    else -> Single.just(VehicleState.Ignored)
                }.toObservable()
            }
                .onErrorReturn { VehicleState.Error(it) }
                .startWithItem(VehicleState.Loading)
        }


    private val deleteVehicleStore = ParameterizedObservable<VehicleState, String> { vehicleId ->
        interactor.getUser().flatMap { loginStatus ->
            when (loginStatus) {
                is LoginState.LoggedIn -> deleteVehicle(vehicleId)
                else -> Single.just(VehicleState.Ignored)
            }.toObservable()
        }
            .onErrorReturn { VehicleState.Error(it) }
            .startWithItem(VehicleState.Loading)
    }

    sealed class VehicleState {
        object Ignored : VehicleState()
        data class Error(val throwable: Throwable) : VehicleState()
        object Loading : VehicleState()
        object Deleted : VehicleState()
        object Saved : VehicleState()
    }

    private val saveVehicleObservable by saveVehicleStore

    private val deleteVehicleObservable by deleteVehicleStore

    override val state: Observable<VehicleState> = Observable.merge(
        saveVehicleObservable,
        deleteVehicleObservable
    )

    /**
     * Completion of the add call is reported as Saved; updateVehicle reports its success the same
     * way, so the state alone does not tell an insert from an update.
     */
    private fun saveVehicle(
        vehicleRequest: VehicleRequest
    ) = interactor.addVehicle(vehicleRequest)
        .toSingleDefault(VehicleState.Saved)

    /**
     * The map step runs only after the delete completes, so a failed delete leaves the session
     * cache unchanged and ends as Error.
     */
    private fun deleteVehicle(
        vehicleId: String
    ) = interactor.deleteVehicle(vehicleId)
        .toSingleDefault(VehicleState.Deleted)
        .map {
            // Drop the cached selection when it points to the deleted vehicle
            val currentPaymentMethod = SessionCache.cachedPaymentMethod
            if (currentPaymentMethod?.id == vehicleId) {
                SessionCache.cachedPaymentMethod = null
            }
            it
        }

    private fun updateVehicle(
        vehicleId: String,
        vehicleRequest: VehicleRequest
    ) = interactor.updateVehicle(vehicleId, vehicleRequest)
        .toSingleDefault(VehicleState.Saved)

    /**
     * Hyphens are stripped from the plate before the request is stored, so "AB-12-CD" is sent as
     * "AB12CD"; other characters, such as spaces, pass through unchanged.
     */
    fun editVehicle(vehicleId: String?, vehicleRequest: VehicleRequest) = saveVehicleStore.submitParam(
        vehicleId to
            vehicleRequest.copy(licensePlateNumber = vehicleRequest.licensePlateNumber.replace("-", ""))
    )

    fun removeVehicle(vehicleId: String) {
        deleteVehicleStore.submitParam(vehicleId)
    }

    fun navigateBack() = navigator.back()

    fun openUserModule() = userModuleNavigator.openUserModule()

}
