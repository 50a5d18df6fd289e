/*
 * Supplies the report repository interface by returning the injected implementation as is,
 * statically callable from Java.
 */
package app.reporting.di

import report2.ReportRepository
import report2.ReportRepositoryImpl

object ReportingModule {

    @JvmStatic
    fun provideReportingInteractor(
        defaultReportingInteractor: ReportRepositoryImpl
    ): ReportRepository = defaultReportingInteractor
}
