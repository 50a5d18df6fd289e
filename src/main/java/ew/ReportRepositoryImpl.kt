package ew

import com.obrevik.report.network.dtos.ReportDetailsItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.report2.RatingItem
import app.report2.ReportDetails
import report.ReportApi
import pw.mapRatingItemToReportRatingDto
import pw.mapReportDetailsDtoToReportDetails

/**
 * Repository that fetches reports through ReportApi and maps each response DTO to ReportDetails.
 */
class ReportRepositoryImpl(
    private val service: ReportApi,
) : ReportRepository {

    /**
     * Report details by id, built by the shared DTO mapper.
     */
    override fun getReportDetails(id: String): Single<ReportDetails> =
        service.fetchReport(id)
            .s(::toDetailsItem)
            .B(Schedulers.io())

    /**
     * Uses a separate endpoint from getReportDetails, but maps with the same DTO mapper.
     */
    override fun getPublicReportDetails(id: String): Single<ReportDetails> =
        service.fetchReportDetails(id)
            .s(::toDetailsItemForRating)
            .B(Schedulers.io())

    /**
     * Subscribes on the io scheduler, so the network call never runs on the subscribing thread.
     */
    override fun rateReport(ratingItem: RatingItem): Completable =
        service.rateReport(ratingItem.reportId, mapRatingItemToReportRatingDto(ratingItem))
            .subscribeOn(Schedulers.io())

    private fun toDetailsItem(dto: ReportDetailsItemDto): ReportDetails =
        mapReportDetailsDtoToReportDetails(dto)

    private fun toDetailsItemForRating(dto: ReportDetailsItemDto): ReportDetails =
        mapReportDetailsDtoToReportDetails(dto)
}
