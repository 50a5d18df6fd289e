/*
 * Turns a lowercase status name into a ReportStatus and never throws, falling back to UNKNOWN.
 */
package app.report2

object ReportStatusParser {
    /**
     * Matching is exact and case-sensitive, so "Opened" yields UNKNOWN.
     */
    @JvmStatic
    fun parse(name: String): ReportStatus =
        when (name) {
            "opened" -> ReportStatus.OPENED
            "in_progress" -> ReportStatus.IN_PROGRESS
            "closed" -> ReportStatus.CLOSED
            "forwarded" -> ReportStatus.FORWARDED
            "handle_later" -> ReportStatus.HANDLE_LATER
            else -> ReportStatus.UNKNOWN
        }
}
