package parking5

import app.coupon.service.CouponValidationService
import app.parking.model.ParkingZones
import com.obrevik.galbenix.network.dto.ParkingZoneDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking.ParkingApi
import parking.mapper.toDomain
import session.LoginState

class ParkingRepository(
    private val userService: CouponValidationService,
    private val galbeNixService: ParkingApi
) : ParkingSource {

    override fun getZonesByCity(cityName: String): Single<ParkingZones> =
        galbeNixService.getParkingZones(cityName)
            .map(::toZone)
            .subscribeOn(Schedulers.io())


    override fun getZones(): Single<ParkingZones> {

        return galbeNixService.getCurrentParkingZone()
            .map { dto -> dto.toZoneById() }
            .subscribeOn(Schedulers.io())

    }

    private fun ParkingZoneDto.toZoneById(): ParkingZones =
        toDomain()

    /**
     * Function-reference form of toZoneById used by getZonesByCity, so both zone calls map DTOs
     * the same way.
     */
    private fun toZone(dto: ParkingZoneDto): ParkingZones {

        return dto.toZoneById()

    }

    override fun getLoginState(): Observable<LoginState> {

        return userService.state

    }

    override fun getCities(): Single<List<String>> {

        return galbeNixService.getCityNames()
            .subscribeOn(Schedulers.io())

    }

}
