package ew

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.y_2
import app.report2.RatingItem
import app.report2.ReportDetails

/**
 * Report access: two kinds of detail lookup by id, plus rating submission.
 */
interface ReportRepository {
    fun getReportDetails(id: String): y_2<ReportDetails>
    fun getPublicReportDetails(id: String): y_2<ReportDetails>
    /**
     * The target report is taken from ratingItem.reportId.
     */
    fun rateReport(ratingItem: RatingItem): Completable
}
