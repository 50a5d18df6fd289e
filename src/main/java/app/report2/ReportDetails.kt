/*
 * Holds one report's data: its category titles, creation time, status, up to three image URLs, the
 * response and its rating, and an optional location.
 */
package app.report2

import java.util.Date

data class ReportDetails(
    val categoryTitles: ReportCategoryTitles,
    val createdAt: Date,
    val description: String,
    val status: ReportStatus,
    val imageUrl: String?,
    val additionalImageUrl1: String?,
    val additionalImageUrl2: String?,

    val response: ReportComment,
    val rating: RatingValue?,

    val latitude: Double?,
    val longitude: Double?,
    val address: String?
)
