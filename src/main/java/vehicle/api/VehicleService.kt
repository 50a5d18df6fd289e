/*
 * Declares vehicle calls as RxJava types. Listing returns a Single of DTOs, while add, update and
 * delete return Completable, which signals only success or error. Update and delete identify a
 * vehicle by its id string.
 */
package vehicle.api

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface VehicleService {

    fun getVehicles(): Single<List<NmfrVehicleDto>>

    fun addVehicle(
        vehicleRequestDto: NmfrVehicleRequestDto,
    ): Completable

    fun updateVehicle(
        vehicleId: String,
        vehicleRequestDto: NmfrVehicleRequestDto,
    ): Completable

    fun deleteVehicle(
        vehicleId: String,
    ): Completable
}
