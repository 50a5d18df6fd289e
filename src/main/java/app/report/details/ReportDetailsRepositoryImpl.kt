/*
 * Implements report access on top of ReportApi. Each method forwards to one API call, converts the
 * result with the report mappers, and subscribes on the RxJava io scheduler. No observeOn is
 * applied, so results arrive on whichever thread emits them, and callers must pick their own
 * thread.
 */
package app.report.details

import com.obrevik.report.network.dtos.ReportDetailsItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.report2.RatingItem
import app.report2.ReportDetails
import report.ReportApi
import report3.ReportDetailsMapper.toDetails
import report3.ReportRatingMapper.toRatingItemDto

class ReportDetailsRepositoryImpl(
    private val service: ReportApi,
) : ReportDetailsRepository {

    override fun getReportDetails(id: String): Single<ReportDetails> =
        service.fetchReport(id)
            .map(::toDetailsItem)
            .subscribeOn(Schedulers.io())

    override fun getPublicReportDetails(id: String): Single<ReportDetails> =
        service.fetchReportDetails(id)
            .map(::toDetailsItemForRating)
            .subscribeOn(Schedulers.io())

    /**
     * The report id is sent separately from the DTO that toRatingItemDto builds from the same
     * item.
     */
    override fun rateReport(ratingItem: RatingItem): Completable =
        service.rateReport(ratingItem.reportId, ratingItem.toRatingItemDto())
            .subscribeOn(Schedulers.io())

    /**
     * Both private mappers call the same toDetails extension, so the two fetch methods differ only
     * in the ReportApi endpoint. An exception thrown inside toDetails reaches subscribers as an
     * error through map.
     */
    private fun toDetailsItem(dto: ReportDetailsItemDto): ReportDetails =
        dto.toDetails()

    private fun toDetailsItemForRating(dto: ReportDetailsItemDto): ReportDetails =
        dto.toDetails()
}
