/*
 * Origin category of a survey, held in SurveyDescription and produced by OriginTypeParser.
 */
package survey.model

enum class OriginType {
    COMMON,
    MARKETING
}
