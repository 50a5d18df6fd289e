/*
 * Converts network event DTOs and search parameters into app models. An Event becomes either an
 * Event2 with a parsed date and coordinates, or a HighlightedProgram list item built around a
 * partly filled Program. SearchParams become a SearchRequest whose type string comes from
 * typeToString.
 */
package app.mapper3

import android.annotation.SuppressLint
import app.event.EventListFilter.SearchParams
import app.event.Event2
import app.event.SearchType
import app.highlight.HighlightedProgram
import com.obrevik.events.network.dtos.Event
import com.obrevik.events.network.dtos.SearchRequest
import program.model.Program
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The when has no else branch and covers both SearchType values, so any new value needs its own
 * string here.
 */
fun SearchType.typeToString() = when (this) {
    SearchType.PROGRAM -> "program"
    SearchType.EVENT -> "event"
}

/**
 * dateFrom is parsed with the pattern yyyy-MM-dd HH:mm:ss in the default time zone, and parse
 * throws ParseException when the text does not match. ticketAvailable is true only for "1" or "Y",
 * and latitude or longitude that cannot be parsed become 0.0.
 */
@SuppressLint("SimpleDateFormat")
fun Event.toEvent() = Event2(
    netEventId = netEventId,
    alnoLorId = alnoLorId,
    programGuid = programGuid,
    netVenueId = netVenueId,
    venueId = venueId,
    netAuditId = netAuditId,
    nameDisplay = nameDisplay,
    venueName = venueName,
    auditName = auditName,
    shortDescription = shortDescription,
    dateFrom = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateFrom),
    ticketAvailable = (ticketAvailable == "1" || ticketAvailable == "Y"),
    favoriteCount = favoriteCount,
    watchedCount = watchedCount,
    isFavorite = isFavorite,
    isWatched = isWatched,
    rate = rate,
    thumbUrl = thumbUrl,
    latitude = latitude.toDoubleOrNull() ?: 0.0,
    longitude = longitude.toDoubleOrNull() ?: 0.0
)

fun SearchParams.toSearchRequest(): SearchRequest = SearchRequest(
    query = query,
    type = type.typeToString(),
    page = page,
    perPage = perPage,
    ticketIssuerId = ticketIssuerId,
    token = token
)

/**
 * eventDateTS is read as seconds, so 1000 becomes Date(1000000). A blank thumbUrl gives a null
 * imageUrl, and nameDisplay fills both name and nameUrl.
 */
fun Event.toListItem() = HighlightedProgram(
    program = Program(
        alnoLorId = alnoLorId,
        nameUrl = nameDisplay,
        programId = programId,
        venueId = venueId,
        netAuditId = netAuditId,
        name = nameDisplay,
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
    imageUrl = thumbUrl.takeIf { !it.isBlank() },
    date = Date(TimeUnit.SECONDS.toMillis(eventDateTS))
)
