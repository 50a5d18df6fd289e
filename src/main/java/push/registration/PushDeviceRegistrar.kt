/*
 * Registers a device from its info DTO, signalling only completion or error.
 */
package push.registration

import com.obrevik.push.network.dto.DeviceInfoDto

import io.reactivex.rxjava3.core.Completable

interface PushDeviceRegistrar {

    fun registerDevice(deviceInfoDto: DeviceInfoDto): Completable
}
