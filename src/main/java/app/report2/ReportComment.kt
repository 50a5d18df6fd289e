/*
 * Holds a response on a report: an optional message and an optional image URL.
 */
package app.report2

data class ReportComment(val message: String?, val imageUrl: String?)
