/*
 * Maps a report list item DTO using the same toTitles, parseDate, ReportStatusParser and
 * RatingConverter calls as the details mapper, so list and detail items decode these fields alike.
 */
package report3

import app.report2.RatingConverter
import app.report2.ReportListItem
import app.report2.ReportStatusParser
import app.ui.parseDate
import com.obrevik.report.network.dtos.ReportListItemDto

fun ReportListItemDto.toListItem() = ReportListItem(
    id = id,
    categoryTitles = categoryTitles.toTitles(),
    createdAt = parseDate(createdAt),
    isPublic = isPublic,
    description = description,
    status = ReportStatusParser.parse(status.name),
    rating = RatingConverter.parseRating(rating),
    latitude = latitude,
    longitude = longitude
)
