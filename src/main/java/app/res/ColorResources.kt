package app.res

import com.obrevik.budapest13.R

/** The report status colours (text and chip background) that ReportStatus names. */
object ColorResources {
    val statusOpened = R.color.reportStatusOpened
    val cropBackground = R.color.reportCropBackground
    val statusOpenedText = R.color.reportStatusOpenedText
    val statusInProgress = R.color.reportStatusInProgress
    val statusInProgressText = R.color.reportStatusInProgressText
    val statusClosed = R.color.reportStatusClosed
    val statusClosedText = R.color.reportStatusClosedText
    val statusForwarded = R.color.reportStatusForwarded
    val statusForwardedText = R.color.reportStatusForwardedText
    val statusHandleLater = R.color.reportStatusHandleLater
    val statusHandleLaterText = R.color.reportStatusHandleLaterText
    val statusUnknown = R.color.reportStatusUnknown
    val statusUnknownText = R.color.reportStatusUnknownText
}
