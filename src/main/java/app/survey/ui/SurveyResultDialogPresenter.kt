/*
 * Picks the message for a finished survey and passes it to the TabNavigator. A success uses the
 * fixed success string; any failure uses configuration.versionCode.
 */
package app.survey.ui

import app.navigation3.TabNavigator
import com.obrevik.survey.SurveyModule
import survey.SurveyStrings

class SurveyResultDialogPresenter(
    private val configuration: SurveyModule.SurveyConfig,
    private val lanlaToModuleNavigator: TabNavigator
) {

    fun showResult(isSuccess: Boolean) {

        val message = if (isSuccess) SurveyStrings.surveySuccess else configuration.versionCode

        lanlaToModuleNavigator.lanlaToByMenuItemTextId(message)
    }
}
