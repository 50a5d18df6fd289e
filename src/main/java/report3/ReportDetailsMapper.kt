/*
 * Converts a report details DTO into ReportDetails. The date, status and rating are parsed through
 * shared helpers, and toTitles is reused for the category titles.
 */
package report3

import app.report2.ReportComment
import app.report2.ReportDetails
import app.report2.RatingConverter
import app.report2.ReportStatusParser
import app.ui.nullIfEmpty
import app.ui.parseDate
import com.obrevik.report.network.dtos.ReportDetailsItemDto

object ReportDetailsMapper {
    fun ReportDetailsItemDto.toDetails(): ReportDetails {
        // Image URLs ending in "/null" become null, e.g. ".../images/null". The response message
        // and image pass through nullIfEmpty and are always wrapped in a ReportComment, even when
        // both are absent.
        return ReportDetails(
            categoryTitles = categoryTitles.toTitles(),
            createdAt = parseDate(createdAt),
            description = description,
            status = ReportStatusParser.parse(status.name),
            imageUrl = imageUrl?.takeUnless { it.endsWith("/null") },
            additionalImageUrl1 = additionalImageUrl1?.takeUnless { it.endsWith("/null") },
            additionalImageUrl2 = additionalImageUrl2?.takeUnless { it.endsWith("/null") },
            response = ReportComment(
                message = response?.nullIfEmpty(), imageUrl = responseImageUrl?.nullIfEmpty()
            ),
            rating = RatingConverter.parseRating(rating),
            latitude = latitude,
            longitude = longitude,
            address = address
        )
    }
}
