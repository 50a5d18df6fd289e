/*
 * Builds a toplist HighlightedProgram, filling Program only with identifiers and names and leaving
 * the other fields empty or null.
 */
package app.mapper3

import app.highlight.HighlightedProgram
import com.obrevik.events.network.dtos.ToplistItemDto
import program.model.Program
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * eventDateTS is read as seconds, so 60 becomes Date(60000). A blank thumbURL gives a null
 * imageUrl.
 */
fun ToplistItemDto.toToplistItem() = HighlightedProgram(
    program = Program(
        alnoLorId = alnoLorId,
        nameUrl = nameUrl,
        programId = programId,
        venueId = venueId,
        netAuditId = netAuditId,
        name = programName,
        venueName = venueName,
        auditName = auditName,
        shortDescription = shortDescription,
        description = "",
        events = listOf(),
        auditAddresses = null,
        images = listOf(),
        programTypeName = null,
        programSubtypeName = null
    ),
    imageUrl = thumbURL.takeIf { !it.isBlank() },
    date = Date(TimeUnit.SECONDS.toMillis(eventDateTS))
)
