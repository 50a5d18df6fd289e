/*
 * Reduces a survey list DTO to a summary of id, name and anonymity type.
 */
package survey.mapping

import com.obrevik.survey.network.dtos.SurveyListItemDto
import survey.model.AnonymityType
import survey.list.SurveySummary

internal fun SurveyListItemDto.toDomain() = SurveySummary (
        id,
        name,
        if (this.isAnonymous) AnonymityType.ANONYMOUS else AnonymityType.NAMED
)
