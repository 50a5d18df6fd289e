/*
 * Drives a parking start flow as one ParkingHomeState stream merged from three request pipelines:
 * vehicle list, zones near a GPS coordinate, and parking preparation. Each pipeline reads the user
 * from ParkingRepository, calls the backend only for a logged-in user, and maps failures to an
 * error state. Each pipeline also emits its own loading state first. The preparation pipeline
 * takes zone codes, count and vehicle from SessionCache, so that cache must be filled before
 * prepareParking is called. The remaining methods only hand off to the three navigators.
 */
package app.parking6

import session.LoginState
import app.navigation3.ParkingNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.navigation3.VehicleNavigator
import app.parking.model.ParkingZones
import app.parking.model.PrepareParkingRequest
import app.parking.model.PrepareParkingResponse
import app.parking5.ParkingRepository
import app.transport.SessionCache
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking.notice.roundTo
import parking6.Vehicle
import parking6.ZoneType
import java.util.Date

class ParkingHomeViewModel(
	private val interactor: ParkingRepository,
	private val userModuleNavigator: UserModuleNavigator,
	private val vehicleNavigator: VehicleNavigator,
	private val parkingModuleNavigator: ParkingNavigator
) : StateHolder<ParkingHomeViewModel.ParkingHomeState> {

	sealed class ParkingHomeState {
		object NotLoggedIn : ParkingHomeState()
		object LoadingVehicles : ParkingHomeState()
		object Loading : ParkingHomeState()
		object LoadingZonesByGps : ParkingHomeState()
		object ParkingUnavailable : ParkingHomeState()

		data class ErrorVehicle(val throwable: Throwable) : ParkingHomeState()
		data class Error(val throwable: Throwable) : ParkingHomeState()
		data class VehicleListLoaded(val vehicleList: List<Vehicle>) : ParkingHomeState()
		data class ParkingPrepared(val response: PrepareParkingResponse) : ParkingHomeState()
		data class ZonesLoaded(val zones: ParkingZones) : ParkingHomeState()
	}

	/**
	 * A logged-out user gets an empty VehicleListLoaded rather than NotLoggedIn. Failures become
	 * ErrorVehicle, which keeps them apart from the Error used by the zone and prepare pipelines.
	 */
	private val refreshVehicleTrigger = replayingObservable<ParkingHomeState>() {
		interactor.getUser()
				.flatMap { loginState -> vehicleListFromLogin(loginState) }
				.onErrorReturn { throwable -> ParkingHomeState.ErrorVehicle(throwable) }
				.startWithItem(ParkingHomeState.LoadingVehicles)
	}

	/**
	 * Each coordinate passed to zonesByGps produces LoadingZonesByGps, then ZonesLoaded,
	 * NotLoggedIn or Error.
	 */
	private val zonesByGpsRequest = ReplayingObservable<ParkingHomeState, LatLng> { coordinate ->
		interactor.getUser()
				.flatMap { loginState ->
					zonesByGpsFromLogin(coordinate, loginState)
				}.onErrorReturn { throwable ->
					toErrorState(throwable)
				}
				.startWithItem(ParkingHomeState.LoadingZonesByGps)
	}

	/**
	 * The Pair parameter is destructured into zoneType and ticketNumber, so prepareParking must
	 * pack them in that order.
	 */
	private val zoneListRequest = ParameterizedObservable<ParkingHomeState, Pair<ZoneType, option.Option<String>>> { (zoneType, ticketNumber) ->
		interactor.getUser()
				.flatMap { loginState -> parkingPrepareFromLogin(zoneType, ticketNumber, loginState) }
				.onErrorReturn { throwable -> toErrorState(throwable) }
				.startWithItem(ParkingHomeState.Loading)
	}

	private val vehicleListObservable: Observable<ParkingHomeState> by refreshVehicleTrigger

	private val zoneListByGpsObservable: Observable<ParkingHomeState> by zonesByGpsRequest

	private val prepareParkingObservable: Observable<ParkingHomeState> by zoneListRequest

	/**
	 * Items from all three pipelines arrive interleaved on this one stream, so a vehicle reload
	 * can emit LoadingVehicles right after a ZonesLoaded. Subscribers must handle every state.
	 */
	override val state: Observable<ParkingHomeState> = Observable.merge(vehicleListObservable,
			zoneListByGpsObservable,
			prepareParkingObservable
	)

	fun zonesByGps(coordinate: LatLng) = zonesByGpsRequest.emit(coordinate)

	fun refreshVehicleList() = refreshVehicleTrigger.emit(Unit)

	fun openUserScreen() = userModuleNavigator.openUserModule()

	fun addNewVehicle() = vehicleNavigator.addNewVehicle(true)

	fun openParkingModule() = parkingModuleNavigator.parkingLists()

	fun showParkingSummary(id: String, endPrice: Double, expiration: Date) {
		parkingModuleNavigator.parkingSummary(id, endPrice, expiration)
	}

	fun selectZone(zoneType: ZoneType) {
		// The navigator receives the zone type's string form, not the enum.
		parkingModuleNavigator.zoneSelector(zoneType.toString())
	}

	fun prepareParking(
		zoneType: ZoneType,
		ticketNumber: option.Option<String>
	) = zoneListRequest.submitParam(Pair(zoneType, ticketNumber))

	private fun vehicleListFromLogin(loginState: LoginState): Observable<ParkingHomeState> {
		return when (loginState) {
			is LoginState.LoggedIn -> interactor.getVehicles().map { toVehicleListLoaded(it) }.toObservable()
			else -> Observable.just(ParkingHomeState.VehicleListLoaded(listOf()))
		}
	}

	private fun toVehicleListLoaded(vehicleList: List<Vehicle>): ParkingHomeState {
		// Default vehicles come first, then ordered by name
		val sortedVehicleList = vehicleList.sortedBy {
			// The sort key is a prefix plus the name, so a default vehicle named Van ("0Van")
			// comes before a non-default Audi ("1Audi"). Within each group the names compare as
			// plain strings, which is case-sensitive.
			val default = if (it.isDefault) "0" else "1"
			"$default${it.name}"
		}
		return ParkingHomeState.VehicleListLoaded(sortedVehicleList)
	}

	private fun zonesByGpsFromLogin(
		latLng: LatLng,
		loginState: LoginState
	): Observable<ParkingHomeState> {
		// Both coordinates go through roundTo(5) before the request, and 3000 is passed as a fixed
		// third argument.
		return when (loginState) {
			is LoginState.LoggedIn -> interactor.getParkingZones(
					latLng.latitude.roundTo(5),
					latLng.longitude.roundTo(5),
					3000
			).map { parkingZoneResponse -> return@map toZonesLoaded(
							parkingZoneResponse
					)
			}.toObservable()
			else -> Observable.just(ParkingHomeState.NotLoggedIn)
		}
	}

	private fun toZonesLoaded(zones: ParkingZones): ParkingHomeState = ParkingHomeState.ZonesLoaded(zones)

	private fun parkingPrepareFromLogin(
		zoneType: ZoneType,
		ticketNumber: option.Option<String>,
		loginState: LoginState
	): Observable<ParkingHomeState> {
		return when (loginState) {
			is LoginState.LoggedIn -> {
				// For ONSITE, the zone code comes from cachedSelection and the count from
				// cachedCount. Every other zone type uses cachedDetails and a count of 0, so count
				// can only be null on the ONSITE path.
				val (zoneCode, count) = if (zoneType == ZoneType.ONSITE) {
					SessionCache.cachedSelection?.zoneParams?.zoneCodes?.first() to SessionCache.cachedCount
				} else {
					SessionCache.cachedDetails?.zoneParams?.zoneCodes?.first() to 0
				}

				val vehicle = SessionCache.cachedPaymentMethod
				when {
					// A missing zone code, vehicle or ONSITE count gives ParkingUnavailable
					// without any backend call.
					zoneCode != null && vehicle != null && count != null -> {
						// Only the Some case carries a ticket number into the request; None sends
						// null.
						val amendedTicketNumber = when (ticketNumber) {
							is option.Some -> ticketNumber.value
							is option.None -> null
						}

						val clonedVehicle = vehicle.copy()
						// maxPlannedTime takes the count chosen above, so non-ONSITE requests
						// always send 0.
						val request = PrepareParkingRequest(
							zoneCode = zoneCode,
							ticketNumber = amendedTicketNumber,
							maxPlannedTime = count,
							vehicle = clonedVehicle
						)
						// The prepare call's response becomes ParkingPrepared. A failing call
						// reaches onErrorReturn in zoneListRequest and becomes Error.
						interactor.prepareParking(request).map { response -> toParkingPrepared(response) }
					}
					else -> Single.just<ParkingHomeState>(ParkingHomeState.ParkingUnavailable)
				}
			}
			else -> Single.just<ParkingHomeState>(ParkingHomeState.NotLoggedIn)
		}.toObservable()
	}

	private fun toParkingPrepared(response: PrepareParkingResponse): ParkingHomeState = ParkingHomeState.ParkingPrepared(response)

	private fun toErrorState(throwable: Throwable) = ParkingHomeState.Error(throwable)
}
