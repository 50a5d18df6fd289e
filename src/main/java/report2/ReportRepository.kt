/*
 * Defines report data access: the observed login state, the available categories, and submission
 * of a report draft.
 */
package report2

import app.report2.ReportCategory
import app.report2.ReportDraft
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface ReportRepository {

    fun getUser(): Observable<LoginState>

    fun getCategories(): Single<List<ReportCategory>>

    fun sendReport(report: ReportDraft): Completable
}
