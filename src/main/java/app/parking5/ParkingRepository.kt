/*
 * Defines the contract for parking data. It pairs a continuous login-state Observable with
 * one-shot Single requests for vehicles, parking preparation, running parkings and nearby zones.
 */
package app.parking5

import session.LoginState
import app.parking.model.ParkingResponse
import app.parking.model.ParkingZones
import app.parking.model.PrepareParkingRequest
import app.parking.model.PrepareParkingResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking6.Vehicle

interface ParkingRepository {
    fun getUser(): Observable<LoginState>
    fun getVehicles(): Single<List<Vehicle>>
    fun prepareParking(request: PrepareParkingRequest): Single<PrepareParkingResponse>
    /**
     * ParkingRepositoryImpl returns only parkings whose end time is still ahead, earliest first.
     */
    fun getRunningParkings(): Single<List<ParkingResponse>>
    fun getParkingZones(latitude: Double, longitude: Double, radius: Int): Single<ParkingZones>
}
