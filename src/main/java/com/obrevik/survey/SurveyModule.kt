/*
 * Wires one survey feature instance, keyed by its configuration's sessionScope, into the app's
 * menu and routing. Construction builds the dependency component from the config, the navigators
 * and the HTTP client. actions then maps the list, questions and finish routes for that scope to
 * fragment factories. refresh records the module in a shared registry that findByKey reads, so a
 * lookup returns null until refresh has run for that key.
 */
package com.obrevik.survey

import app.navigation3.AccountNavigator
import app.navigation3.SurveyNavigator
import app.navigation3.TabNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService
import app.survey.SurveyApiProvider
import app.survey.SurveyComponent
import app.survey.SurveyComponents
import app.survey.SurveyConfigHolder
import app.survey.SurveyDependencies
import survey.model.Frequency
import ui.surveylist.SurveyListFragment
import survey.ui.SurveyFinishFragment
import survey.ui.SurveyQuestionsFragment
import app.ui.MenuItem2
import app.ui.MenuProvider

class SurveyModule(
    userService: CouponValidationService,
    okHttpClient: OkHttpClient,
    private val configuration: SurveyConfig,
    surveyModuleNavigator: SurveyNavigator,
    userModuleNavigator: AccountNavigator,
    lanlaToModuleNavigator: TabNavigator
) : MenuProvider {
    interface SurveyConfig {
        val navigationPoints: MenuItem2?
        val sessionScope: Frequency
        val isDebugEnabled: Boolean
        fun getServerBaseUrl(): String
        val versionCode: Int
    }

    /**
     * Computed once at construction from the class's simple name, a slash and the scope's string
     * form.
     */
    private val moduleId = SurveyModule::class.java.simpleName + "/" + configuration.sessionScope

    val component: SurveyComponent = SurveyComponents.builder()
        .hostModule(SurveyConfigHolder(configuration))
        .dependencies(
            SurveyDependencies(
                this,
                userService,
                surveyModuleNavigator,
                userModuleNavigator,
                lanlaToModuleNavigator
            )
        )
        .networkModule(SurveyApiProvider(userService, configuration, okHttpClient))
        .build()

    /**
     * This is a getter, so every read builds a fresh map. The questions route is a pattern whose
     * named group surveyGuid captures whatever lies between the label and /questions.
     */
    override val actions get() = mapOf(
        "/survey/$label" to { SurveyListFragment.newInstance(label) },
        "/survey/$label/(?<surveyGuid>.*)/questions" to { SurveyQuestionsFragment.newInstance(label) },
        "/survey/$label/finish" to { SurveyFinishFragment.newInstance(label) },
    )

    override fun refresh() {
        // A second module with the same scope replaces the first one in the registry.
        modules[configuration.sessionScope.toString()] = this
    }

    private val label by lazy { configuration.sessionScope.toString() }

    override val title get() = moduleId
    override val items get() = listOfNotNull(configuration.navigationPoints)

    companion object {
        private val modules = LinkedHashMap<String, SurveyModule>()

        fun findByKey(key: String): SurveyModule? {
            return modules[key]
        }
    }

}
