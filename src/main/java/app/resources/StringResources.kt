package app.resources

import com.obrevik.budapest13.R

/** The rating chip texts of the report list. */
object StringResources {
    val likeRatingFilter = R.string.likeRatingFilter
    val reportingFinishTitle = R.string.reportingFinishTitle
    val RESPONSE_ADDED = R.string.reportRatingSent
    val MODERATOR_RESPONSE = R.string.reportModeratorResponse
    val REPORT_IMAGE = R.string.reportImage
    val GOOD_ISSUE_SOLUTION = R.string.reportGoodSolution
    val BAD_ISSUE_SOLUTION = R.string.reportBadSolution
    val dislikeRatingFilter = R.string.dislikeRatingFilter
}
