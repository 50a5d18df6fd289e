/*
 * Holds one report's data for a list row; rating and coordinates are nullable, so a row may lack
 * them.
 */
package app.report2

import java.util.Date

data class ReportListItem(
    val id: String,
    val categoryTitles: ReportCategoryTitles,
    val createdAt: Date,
    val isPublic: Boolean,
    val description: String,
    val status: ReportStatus,
    val rating: RatingValue?,
    val latitude: Double?,
    val longitude: Double?
)
