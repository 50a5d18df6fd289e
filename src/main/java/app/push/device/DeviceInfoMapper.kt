/*
 * Maps device information onto the push network DTO, passing null as its third argument.
 */
package app.push.device

import com.obrevik.push.network.dto.DeviceInfoDto
import device.DeviceInfo

fun DeviceInfo.toDeviceInfoDto() = DeviceInfoDto(
    appId, language, null, pushToken, osVersion, osApiLevel, device, model, product, osType
)
