/*
 * Implements ParkingRepository on top of three injected services: login state comes from the
 * coupon validation service, vehicles from the vehicle service, and parking calls from the parking
 * API. Each network Single maps its DTOs to domain models and subscribes on the io scheduler, so
 * the request does not run on the caller's thread. Running parkings are also sorted by end time
 * and cut down to those that have not yet ended.
 */
package app.parking5

import app.coupon.service.CouponValidationService
import session.LoginState
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ParkingZones
import app.parking.model.PrepareParkingRequest
import app.parking.model.PrepareParkingResponse
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingZoneDto
import com.obrevik.galbenix.network.dto.PrepareParkingResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking.ParkingApi
import parking.mapper.toDomain as toParkingDomain
import parking.mapper.toDto
import parking6.Vehicle
import vehicle.api.VehicleService
import vehicle.mapper.toDomain
import java.util.Calendar

class ParkingRepositoryImpl(
    private val userService: CouponValidationService,
    private val galbeNixService: ParkingApi,
    private val nmfrVehicleService: VehicleService
) : ParkingRepository {

    /**
     * Passes the service's state stream through unchanged, with no scheduler or mapping applied.
     */
    override fun getUser(): Observable<LoginState> {
        return userService.state
    }

    /**
     * Maps each DTO, sorts by endTime ascending, then drops entries whose endTime is not strictly
     * after now. For example, with now at 10:00, parkings ending at 09:30, 10:00 and 11:00 leave
     * only the 11:00 one. now is read once per call, so every entry is compared with the same
     * instant.
     */
    private fun upcomingParkings(runningList: List<ParkingResponseDto>): List<ParkingResponse> {
        val now = Calendar.getInstance()
        return runningList.asSequence()
            .map { it.toParkingDomain() }
            .toList()
            .sortedBy { it.endTime }
            // keeps only parkings that end in the future
            .filter { it.endTime.time - now.time.time > 0L }
    }

    private fun mapVehicles(list: List<NmfrVehicleDto>) = list.asSequence()
        .map { it.toDomain() }
        .toList()

    override fun getVehicles(): Single<List<Vehicle>> {
        return nmfrVehicleService.getVehicles()
                .map(::mapVehicles)
                .subscribeOn(Schedulers.io())
    }

    override fun prepareParking(request: PrepareParkingRequest): Single<PrepareParkingResponse> {
        return galbeNixService.prepareParking(request.toDto())
            .map(::toPrepareResult)
            .subscribeOn(Schedulers.io())
    }

    override fun getRunningParkings(): Single<List<ParkingResponse>> {
        // The status goes to the API as the enum constant's toString text.
        return galbeNixService.getParkingsByStatus(ParkingStatus.RUNNING.toString())
            .map(::upcomingParkings)
            .subscribeOn(Schedulers.io())
    }

    override fun getParkingZones(latitude: Double, longitude: Double, radius: Int): Single<ParkingZones> =
        galbeNixService.getNearbyParkingZones(latitude, longitude, radius)
            .map(::toParkingZone)
            .subscribeOn(Schedulers.io())

    private fun toParkingZone(dto: ParkingZoneDto): ParkingZones {
        return dto.toParkingDomain()
    }

    private fun toPrepareResult(dto: PrepareParkingResponseDto): PrepareParkingResponse {
        return dto.toParkingDomain()
    }
}
