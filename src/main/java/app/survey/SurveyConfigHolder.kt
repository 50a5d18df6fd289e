/*
 * Wraps a SurveyConfig in a class whose only member is the public configuration property.
 */
package app.survey

import com.obrevik.survey.SurveyModule.SurveyConfig

class SurveyConfigHolder constructor(val configuration: SurveyConfig)
