/*
 * Returns a ReportDataRepositoryImpl as its repository interface type, as the same instance.
 */
package app.interactors

import app.report.list.ReportDataRepository as ReportRepository
import app.report.list.ReportDataRepositoryImpl as ReportRepositoryImpl

object InteractorProvider {
    @JvmStatic
    fun toInteractor(interactor: ReportRepositoryImpl): ReportRepository {
        return interactor
    }
}
