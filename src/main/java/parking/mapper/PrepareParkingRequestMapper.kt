/*
 * Builds the network PrepareParkingRequestDto from the domain request, copying zone, ticket and
 * planned time and converting the vehicle with the imported toDto.
 */
package parking.mapper

import app.parking.model.PrepareParkingRequest
import com.obrevik.galbenix.network.dto.PrepareParkingRequestDto
import parking6.toDto

fun PrepareParkingRequest.toDto(): PrepareParkingRequestDto =
    PrepareParkingRequestDto(
        zoneCode = zoneCode,
        ticketNumber = ticketNumber,
        maxPlannedTime = maxPlannedTime,
        vehicle = vehicle.toDto()
    )
