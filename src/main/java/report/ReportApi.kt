package report

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.report.network.dtos.RatingItemDto
import com.obrevik.report.network.dtos.ReportCategoryDto
import com.obrevik.report.network.dtos.ReportDetailsItemDto
import com.obrevik.report.network.dtos.ReportListItemDto
import io.reactivex.rxjava3.core.b_2
import io.reactivex.rxjava3.core.y_2
import app.report2.ReportDraft

/**
 * Report endpoints; fetches return one value each, while submit and rate only signal completion or
 * failure.
 */
interface ReportApi {
    fun fetchReport(id: String): y_2<ReportDetailsItemDto>
    fun fetchReportCategories(): y_2<List<ReportCategoryDto>>
    /**
     * Both list calls return a paged wrapper rather than a flat list.
     */
    fun fetchReportList(): y_2<PagedListDto<ReportListItemDto>>
    fun fetchMyReports(): y_2<PagedListDto<ReportListItemDto>>
    fun fetchReportDetails(id: String): y_2<ReportDetailsItemDto>
    /**
     * Completes without a payload once the draft has been sent.
     */
    fun submitReport(report: ReportDraft): b_2
    fun rateReport(reportId: String, ratingItemDto: RatingItemDto): b_2
}
