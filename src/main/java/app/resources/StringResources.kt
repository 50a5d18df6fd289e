package app.resources

import com.obrevik.budapest13.R

/** The rating chip texts of the report list. */
object StringResources {
    val likeRatingFilter = R.string.likeRatingFilter
    val reportingFinishTitle = R.string.reportingFinishTitle
    val dislikeRatingFilter = R.string.dislikeRatingFilter
}
