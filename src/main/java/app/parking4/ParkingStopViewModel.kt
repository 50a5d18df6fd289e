/*
 * Drives the stop-parking screen with two streams keyed by a transaction id. One loads a parking's
 * details together with its zone. The other sends the stop request and then polls the parking
 * status. Both streams are merged into the single state stream. Each stream first reads the
 * repository's login state and yields LoggedOut without calling the backend when the user is not
 * logged in. Callers start a stream by passing an id to observeParkingStatus or
 * observeStopParking. The remaining methods only forward to the two navigators or the repository.
 */
package app.parking4

import app.parking.model.GeoZone
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import parking2.ParkingRepository
import app.navigation3.ParkingNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.ui.ParameterizedObservable
import app.ui.Poller
import app.ui.ReplayingObservable
import app.ui.StateHolder
import session.LoginState
import com.obrevik.common.domain.model.StemXErrorLabel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ParkingStopViewModel(
    private val interactor: ParkingRepository,
    private val userModuleNavigator: UserModuleNavigator,
    private val navigator: ParkingNavigator,
) : StateHolder<ParkingStopViewModel.ParkingStopState> {

    /**
     * Screen states that either stream can emit. Every run begins with Loading, and Error wraps
     * any failure that is not mapped to a more specific state.
     */
    sealed class ParkingStopState {
        object LoggedOut : ParkingStopState()
        object Loading : ParkingStopState()
        object StopSucceeded : ParkingStopState()
        object Stopped : ParkingStopState()
        object Unknown : ParkingStopState()
        data class Error(val throwable: Throwable) : ParkingStopState()
        /**
         * Carries the backend's errorMessage when the polled status is FAILED or STUCKED.
         */
        data class ParkingStopFailed(val errorMessage: String) : ParkingStopState()

        data class DetailsLoaded(
            val parkingDetails: ParkingResponse,
            val zone: GeoZone
        ) : ParkingStopState()
    }

    /**
     * Used only in fetchStatus, which gives it a fetch function and a predicate over the status
     * response.
     */
    private val stateCache = Poller(10)

    /**
     * For a given id, reloads the details each time loginState emits. flatMap keeps earlier loads
     * running alongside the new one, unlike the switchMap in the ticket list. An error becomes an
     * Error item and ends that run.
     */
    private val getParkingStream = ReplayingObservable<ParkingStopState, String> { id: String ->
        interactor.loginState
            .flatMap { loginState -> loadParkingDetails(id, loginState) }
            .onErrorReturn(::toError)
            .startWithItem(ParkingStopState.Loading)
    }

    /**
     * Has the same shape as getParkingStream, but errors go through handleStopError, which can
     * turn one known error into StopSucceeded.
     */
    private val stopParkingStream = ParameterizedObservable<ParkingStopState, String> { parkingTransactionId: String ->
        interactor.loginState
            .flatMap { loginState -> stopParking(parkingTransactionId, loginState) }
            .onErrorReturn { throwable -> handleStopError(parkingTransactionId, throwable) }
            .startWithItem(ParkingStopState.Loading)
    }

    private val getParkingObservable by getParkingStream

    private val stopParkingObservable by stopParkingStream

    /**
     * Both streams feed this one output, so an item such as Loading or Error does not say which
     * stream produced it.
     */
    override val state = Observable.merge(
        getParkingObservable,
        stopParkingObservable
    )

    fun observeParkingStatus(parkingTransactionId: String): ReplayingObservable<ParkingStopState, String> {
        return getParkingStream.emit(parkingTransactionId)
    }

    /**
     * Asked of the repository directly rather than derived from the state stream.
     */
    fun isStoppable(parkingTransactionId: String): Boolean {
        return interactor.hasParking(parkingTransactionId)
    }

    fun navigateToUserModule() {
        userModuleNavigator.openUserModule()
    }

    fun openParkingDetails(parkingTransactionId: String) {
        navigator.parkingDetails(parkingTransactionId)
    }

    /**
     * Opens the stopped confirmation of a parking that this screen has stopped.
     */
    fun stopParking(parkingTransactionId: String) {
        navigator.successfulStop(parkingTransactionId)
    }

    fun observeStopParking(parkingTransactionId: String): ParameterizedObservable<ParkingStopState, String> {
        return stopParkingStream.submitParam(parkingTransactionId)
    }

    private fun loadParkingDetails(
        id: String,
        loginState: LoginState
    ): Observable<ParkingStopState> {
        // Not logged in emits a single LoggedOut. Logged in emits DetailsLoaded only after both
        // getParkingInfo and the chained zone lookup succeed; a failure in either becomes Error.
        return (if (loginState !is LoginState.LoggedIn) Single.just<ParkingStopState>(ParkingStopState.LoggedOut)
        else interactor.getParkingInfo(id)
            .flatMap(::fetchZone)).toObservable()
    }

    /**
     * Looks the zone up by the zone name taken from the parking details just loaded.
     */
    private fun fetchZone(parkingDetails: ParkingResponse): Single<ParkingStopState> =
        interactor.getZoneInfo(parkingDetails.zoneDetails.name)
            .map { zone -> toDetailsLoaded(parkingDetails, zone) }

    private fun toDetailsLoaded(parkingDetails: ParkingResponse, zone: GeoZone) =
        ParkingStopState.DetailsLoaded(
            parkingDetails = parkingDetails,
            zone = zone
        )

    private fun toError(throwable: Throwable) = ParkingStopState.Error(throwable)

    /**
     * This is an overload of the public stopParking, which only navigates; this one sends the
     * request. When logged in, the stop response is followed by status polling; otherwise a single
     * LoggedOut is emitted.
     */
    private fun stopParking(
        parkingTransactionId: String,
        loginState: LoginState
    ): Observable<ParkingStopState> {
        return if (loginState is LoginState.LoggedIn) {
            interactor.stopParking(
                StopParkingRequest(parkingTransactionId = parkingTransactionId)
            )
                .toObservable()
                .flatMap(::fetchStatus)
        } else Single.just<ParkingStopState>(ParkingStopState.LoggedOut).toObservable()
    }

    /**
     * Polls by the transaction id carried in the stop response, not the id the caller passed. The
     * predicate accepts STOPPED, FAILED and STUCKED, the same three statuses toParkingState maps
     * to specific states.
     */
    private fun fetchStatus(statusResponse: ParkingStatusResponse): Observable<ParkingStopState> {
        return stateCache.poll(
            statusResponse.parkingTransactionId,
            { id ->
                interactor.getParkingStatus(id)
            },
            { response ->
                response.status == ParkingStatus.STOPPED
                        || response.status == ParkingStatus.FAILED
                        || response.status == ParkingStatus.STUCKED
            }
        ).map(::toParkingState)
    }

    private fun toParkingState(response: ParkingStatusResponse): ParkingStopState {
        val status = response.status
        return when (status) {
            ParkingStatus.STOPPED -> ParkingStopState.Stopped
            // Any status other than these three becomes Unknown.
            ParkingStatus.FAILED, ParkingStatus.STUCKED -> ParkingStopState.ParkingStopFailed(response.errorMessage)
            else -> ParkingStopState.Unknown
        }
    }

    private fun handleStopError(
        parkingTransactionId: String,
        throwable: Throwable
    ): ParkingStopState {
        // Only a StemXErrorLabel with exactly this label counts as success. In that case the
        // parking is removed from the repository as a side effect and StopSucceeded is emitted.
        // Every other throwable becomes Error.
        return if (throwable is StemXErrorLabel && throwable.label == "error_parking_stop_daily_ticket") {
            interactor.removeParking(parkingTransactionId)
            ParkingStopState.StopSucceeded
        } else ParkingStopState.Error(throwable)
    }
}
