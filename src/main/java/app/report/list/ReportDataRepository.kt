package app.report.list

import app.report2.ReportListItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

/**
 * Repository abstraction over the report-related data sources.
 */
interface ReportDataRepository {

    /**
     * Returns a stream of the current user session state.
     */
    fun observeCurrentUser(): Observable<LoginState>

    /**
     * Fetches the list of all public reports available for browsing,
     * mapped to domain [ReportListItem] items.
     */
    fun getPublicReports(): Single<List<ReportListItem>>

    /**
     * Fetches the authenticated user's own reports.
     *
     * Same mapping logic as [getPublicReports]; only the underlying endpoint differs.
     */
    fun getOwnReports(): Single<List<ReportListItem>>
}
