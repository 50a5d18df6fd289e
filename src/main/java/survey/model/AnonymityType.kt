/*
 * Two-valued anonymity setting carried by each SurveyDescription.
 */
package survey.model

enum class AnonymityType {
    ANONYMOUS,
    NAMED
}
