/*
 * Maps an audit address DTO to ProgramAudit, turning unparsable latitude or longitude into 0.0.
 */
package app.mapper3

import com.obrevik.events.network.dtos.ProgramAuditDto
import program.model.ProgramAudit

fun ProgramAuditDto.toProgramAudit() = ProgramAudit(
    zipCode,
    street,
    country,
    city,
    latitude.toDoubleOrNull() ?: 0.0,
    longitude.toDoubleOrNull() ?: 0.0
)
