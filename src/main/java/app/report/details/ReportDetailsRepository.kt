/*
 * Declares report access as RxJava streams: two ways to load a ReportDetails by id, and one call
 * that rates a report and completes without a value.
 */
package app.report.details

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.report2.RatingItem
import app.report2.ReportDetails

interface ReportDetailsRepository {
    fun getReportDetails(id: String): Single<ReportDetails>
    fun getPublicReportDetails(id: String): Single<ReportDetails>
    fun rateReport(ratingItem: RatingItem): Completable
}
