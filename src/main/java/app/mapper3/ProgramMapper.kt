/*
 * Maps a full program DTO to Program, passing each nested event and image through its own mapper
 * and the single audit address to auditAddresses.
 */
package app.mapper3

import com.obrevik.events.network.dtos.ProgramDto
import program.model.Program

fun ProgramDto.toProgram() = Program(
    alnoLorId = alnoLorId,
    nameUrl = nameUrl,
    programId = programId,
    venueId = venueId,
    netAuditId = netAuditId,
    name = name,
    venueName = venueName,
    auditName = auditName,
    shortDescription = shortDescription,
    description = description,
    events = events.map { it.toProgramEvent() },
    auditAddresses = auditAddress.toProgramAudit(),
    images = images.map { it.toProgramImage() },
    programTypeName = programTypeName,
    programSubtypeName = programSubtypeName
)
