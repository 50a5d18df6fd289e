/*
 * Implements ReportDataRepository by forwarding each call to an injected service. The session
 * stream is CouponValidationService.state exposed as is. Both report lists come from ReportApi as
 * paged DTOs, and each entry in their result list is converted with toListItem. Nothing else on
 * PagedListDto is read, so any paging data is dropped.
 */
package app.report.list

import app.report2.ReportListItem
import app.coupon.service.CouponValidationService
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.report.network.dtos.ReportListItemDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import report.ReportApi
import report3.toListItem
import session.LoginState

class ReportDataRepositoryImpl(
    private val reportService: ReportApi,
    private val userService: CouponValidationService,
) : ReportDataRepository {

    override fun observeCurrentUser(): Observable<LoginState> =
        userService.state

    override fun getPublicReports(): Single<List<ReportListItem>> =
        reportService.fetchReportList().map(::toPublicReports)

    override fun getOwnReports(): Single<List<ReportListItem>> =
        reportService.fetchMyReports().map(::toOwnReports)


    /**
     * Uses the same conversion as toPublicReports, so an empty result page yields an empty list.
     */
    private fun toOwnReports(dto: PagedListDto<ReportListItemDto>): List<ReportListItem> {
        return dto.result.map { it.toListItem() }
    }

    private fun toPublicReports(dto: PagedListDto<ReportListItemDto>): List<ReportListItem> {
        return dto.result.map { it.toListItem() }
    }
}
