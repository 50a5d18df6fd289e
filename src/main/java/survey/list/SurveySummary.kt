package survey.list

import survey.model.AnonymityType

/**
 * One answerable survey of the list, without its questions.
 */
data class SurveySummary(val id: String, val title: String, val anonymityType: AnonymityType)
