/*
 * Converts an app RatingItem into a RatingItemDto whose rating is RatingConverter.toName of the
 * app value.
 */
package report3

import app.report2.RatingConverter
import app.report2.RatingItem
import com.obrevik.report.network.dtos.RatingItemDto

object ReportRatingMapper {
    fun RatingItem.toRatingItemDto(): RatingItemDto =
        RatingItemDto(rating = RatingConverter.toName(rating))
}
