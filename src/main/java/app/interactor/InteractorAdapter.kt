/*
 * Returns the given ReportDetailsRepositoryImpl unchanged, typed as its ReportDetailsRepository
 * interface, so callers see only the interface.
 */
package app.interactor

import app.report.details.ReportDetailsRepository as ReportRepository
import app.report.details.ReportDetailsRepositoryImpl as ReportRepositoryImpl

object InteractorAdapter {

    @JvmStatic
    fun asInteractor(interactor: ReportRepositoryImpl): ReportRepository {
        return interactor
    }
}
