package app.res

import com.obrevik.budapest13.R

/** The report status texts that ReportStatus names. */
object StringResources {
    val statusOpened = R.string.reportStatusOpened
    val statusInProgress = R.string.reportStatusInProgress
    val statusClosed = R.string.reportStatusClosed
    val statusForwarded = R.string.reportStatusForwarded
    val statusHandleLater = R.string.reportStatusHandleLater
    val statusUnknown = R.string.reportStatusUnknown
}
