/*
 * Holds the input for a new report: category id, description, optional coordinates and up to three
 * images.
 */
package app.report2

import com.obrevik.common.domain.model.Media

data class ReportDraft(
    val categoryId: String,
    val description: String,
    val coordinates: Coordinates?,
    val image: Media?,
    val additionalImage1: Media?,
    val additionalImage2: Media?
)
