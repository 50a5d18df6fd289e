/*
 * Backs ReportRepository with the report API for categories and submission, and takes the login
 * state stream from CouponValidationService. Category DTOs are converted one by one through the
 * aliased toCategory extension, and both API calls are subscribed on the io scheduler.
 */
package report2

import app.report2.ReportCategory
import app.report2.ReportDraft
import app.coupon.service.CouponValidationService
import com.obrevik.report.network.dtos.ReportCategoryDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import session.LoginState
import report.ReportApi
import report3.toCategory as toDomain
import io.reactivex.rxjava3.schedulers.Schedulers

class ReportRepositoryImpl @Inject constructor(
    private val reportService: ReportApi,
    private val userService: CouponValidationService
) : ReportRepository {

    private fun mapCategories(
        reportCategoryDtos: List<ReportCategoryDto>
    ): List<ReportCategory> = reportCategoryDtos.map { it.toDomain() }

    override fun getCategories(): Single<List<ReportCategory>> {
        return reportService.fetchReportCategories()
            .map(::mapCategories)
            .subscribeOn(Schedulers.io())
    }

    override fun sendReport(report: ReportDraft) =
        reportService
            .submitReport(report)
            .subscribeOn(Schedulers.io())

    /**
     * Returns the service's state stream directly, with no scheduler applied here.
     */
    override fun getUser(): Observable<LoginState> = userService.state
}
