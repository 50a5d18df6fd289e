/*
 * Loads a report's details and sends like or dislike ratings through the repository. Every step is
 * published as a ReportState on one merged state stream. A load emits Loading, then Success or
 * Error. A rating emits RatingLoading, then RatingSuccess or RatingError. Failures therefore
 * become states instead of ending the stream. Both sources come from cache objects through
 * property delegation, and loadReport and the rating methods feed them their parameters.
 */
package app.report

import app.report.details.ReportDetailsRepository as ReportRepository
import app.report2.RatingItem
import app.report2.RatingValue
import app.report2.ReportDetails
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable

class ReportPresenter(private val interactor: ReportRepository) : StateHolder<ReportPresenter.ReportState> {

    sealed class ReportState {

        object Loading : ReportState()

        data class Success(val details: ReportDetails) : ReportState()

        data class Error(val throwable: Throwable) : ReportState()

        data class RatingSuccess(val rating: RatingValue) : ReportState()

        object RatingLoading : ReportState()

        data class RatingError(val throwable: Throwable) : ReportState()
    }

    private val reportCache = ReplayingObservable<ReportState, Pair<Boolean, String>> { parameter ->
        val (isPublic, reportId) = parameter
        // Pair(true, id) calls getPublicReportDetails, and Pair(false, id) calls getReportDetails.
        val reportObservable = if (isPublic) {
            interactor.getPublicReportDetails(reportId)
        } else {
            interactor.getReportDetails(reportId)
        }

        // startWithItem puts Loading before the result. onErrorReturn turns a failure into Error,
        // so subscribers stay attached after a failed load.
        reportObservable.map { details: ReportDetails -> toSuccessState(details) }
            .onErrorReturn {
                toErrorState(it)
            }
            .toObservable()
            .startWithItem(ReportState.Loading)
    }

    /**
     * rateReport completes without a value, so toSingleDefault supplies a RatingSuccess that
     * carries the rating just sent.
     */
    private val rateCache =
        ParameterizedObservable<ReportState, RatingItem> { ratingItem: RatingItem ->
            interactor.rateReport(ratingItem)
                .toSingleDefault<ReportState>(ReportState.RatingSuccess(ratingItem.rating))
                .onErrorReturn {
                    toRatingErrorState(it)
                }
                .toObservable()
                .startWithItem(ReportState.RatingLoading)
        }

    private val reportObservable by reportCache
    private val rateReportObservable by rateCache

    /**
     * The two sources are merged, so report states and rating states interleave in arrival order.
     * Observers must therefore handle all six ReportState kinds on one stream.
     */
    override val state = Observable.merge(
        reportObservable,
        rateReportObservable
    )

    fun loadReport(
        isPublic: Boolean,
        id: String,
    ): ReplayingObservable<ReportState, Pair<Boolean, String>> {
        return reportCache.emit(Pair(isPublic, id))
    }

    fun likeReport(reportId: String): ParameterizedObservable<ReportState, RatingItem> {
        return rateCache.submitParam(RatingItem(reportId, RatingValue.LIKE))
    }

    fun dislikeReport(reportId: String): ParameterizedObservable<ReportState, RatingItem> {
        return rateCache.submitParam(RatingItem(reportId, RatingValue.DISLIKE))
    }

    private fun toSuccessState(details: ReportDetails): ReportState {
        return ReportState.Success(details)
    }

    private fun toErrorState(throwable: Throwable?): ReportState {
        // The not-null assertion relies on onErrorReturn always handing over the throwable that
        // caused the error.
        return ReportState.Error(throwable!!)
    }

    private fun toRatingErrorState(throwable: Throwable?): ReportState {
        return ReportState.RatingError(throwable!!)
    }
}
