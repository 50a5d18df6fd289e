package app.interactors

import app.report.data.ReportRepository
import app.report.data.ReportRepositoryImpl

object InteractorProvider {
    @JvmStatic
    fun toInteractor(interactor: ReportRepositoryImpl): ReportRepository {
        return interactor
    }
}
