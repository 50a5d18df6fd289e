/*
 * Declares report navigation; reportDetails takes a replace flag and the report as a String.
 */
package app.navigation3

interface ReportNavigator {
    fun createReport()

    fun reportDetails(replace: Boolean, report: String)

    fun reportFinished()
}
