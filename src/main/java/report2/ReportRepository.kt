package report2

import app.report2.ReportCategory
import app.report2.ReportDraft
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.p_2
import io.reactivex.rxjava3.core.y_2
import login.LoginState

/**
 * Reads user login state and report categories, and submits report drafts.
 */
internal interface ReportRepository {

    fun getUser(): p_2<LoginState>

    fun getCategories(): y_2<List<ReportCategory>>

    fun sendReport(report: ReportDraft): Completable
}
