/*
 * Reactive contract for reports covering categories, lists, details, submission of a draft and
 * rating. Reads return Singles of DTOs, while writes return Completables that signal only success
 * or error.
 */
package report

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.report.network.dtos.RatingItemDto
import com.obrevik.report.network.dtos.ReportCategoryDto
import com.obrevik.report.network.dtos.ReportDetailsItemDto
import com.obrevik.report.network.dtos.ReportListItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.report2.ReportDraft

interface ReportApi {
    /**
     * Both fetchReport and fetchReportDetails map an id to the same ReportDetailsItemDto type.
     */
    fun fetchReport(id: String): Single<ReportDetailsItemDto>
    fun fetchReportCategories(): Single<List<ReportCategoryDto>>
    fun fetchReportList(): Single<PagedListDto<ReportListItemDto>>
    /**
     * Returns the same paged list type as fetchReportList.
     */
    fun fetchMyReports(): Single<PagedListDto<ReportListItemDto>>
    fun fetchReportDetails(id: String): Single<ReportDetailsItemDto>
    fun submitReport(report: ReportDraft): Completable
    fun rateReport(reportId: String, ratingItemDto: RatingItemDto): Completable
}
