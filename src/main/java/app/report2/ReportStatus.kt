/*
 * Maps each report status to three resource ints used to render it: a label string, a text color
 * and a status color.
 */
package app.report2

import app.res.ColorResources
import app.res.StringResources

/**
 * All three parameters are Int, so entries rely on the order label, text color, status color;
 * swapped arguments would still compile.
 */
enum class ReportStatus(
    val text: Int,
    val textColor: Int,
    val statusColor: Int
) {
    OPENED(StringResources.statusOpened, ColorResources.statusOpenedText, ColorResources.statusOpened),
    IN_PROGRESS(StringResources.statusInProgress, ColorResources.statusInProgressText, ColorResources.statusInProgress),
    CLOSED(StringResources.statusClosed, ColorResources.statusClosedText, ColorResources.statusClosed),
    FORWARDED(StringResources.statusForwarded, ColorResources.statusForwardedText, ColorResources.statusForwarded),
    HANDLE_LATER(StringResources.statusHandleLater, ColorResources.statusHandleLaterText, ColorResources.statusHandleLater),
    /**
     * Fallback that ReportStatusParser returns for any name it does not match.
     */
    UNKNOWN(StringResources.statusUnknown, ColorResources.statusUnknownText, ColorResources.statusUnknown)
}
