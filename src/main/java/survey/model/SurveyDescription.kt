/*
 * Immutable survey metadata that bundles identity, anonymity, origin, text and the survey's form
 * descriptor.
 */
package survey.model

import app.form.FormDescriptor

data class SurveyDescription(
    val id: String,
    val name: String,
    val anonymityType: AnonymityType,
    val originType: OriginType,
    val description: String,
    val formDescriptor: FormDescriptor
)
