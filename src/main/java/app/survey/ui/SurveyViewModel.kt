/*
 * Exposes a survey screen as one state stream that merges two sources. loadQuestions sends a form
 * id to a loader that emits Loading and then the survey or a loading error. submitAnswers triggers
 * a poster that emits Loading and then a success or a posting error. The loaded FormDescriptor
 * must reach showSurvey, which builds the Form, before submitAnswers, because posting reads its
 * answers from that form. The loader also records the survey's origin type, which later sets the
 * marketing flag.
 */
package app.survey.ui

import androidx.fragment.app.FragmentManager
import app.form.FieldFactory
import app.form.Form
import app.form.FormDescriptor
import app.navigation3.SurveyNavigator
import app.stepper.StepperFormBinder
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.ParameterizedObservable
import com.obrevik.survey.SurveyModule
import com.stepstone.stepper.StepperLayout
import io.reactivex.rxjava3.core.Observable
import survey.SurveyRepository
import survey.model.OriginType

class SurveyViewModel(
    interactor: SurveyRepository,
    private val navigator: SurveyNavigator,
    private val configuration: SurveyModule.SurveyConfig
) : StateHolder<SurveyViewModel.SurveyState> {

    /**
     * Assigned only in showSurvey; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var form: Form
    /**
     * Compared by identity in showSurvey to decide whether the form must be rebuilt.
     */
    private var boundLayout: StepperLayout? = null
    private var consentGiven = false
    /**
     * Stays COMMON until a survey loads, so a post made before any load sends isMarketingSurvey =
     * false.
     */
    private var surveyType: OriginType = OriginType.COMMON

    sealed class SurveyState {
        data class SurveyAvailable(val form: FormDescriptor) : SurveyState()
        object Loading : SurveyState()
        data class AnswersPostingSuccess(val successMessage: String?) : SurveyState()
        sealed class Error(open val throwable: Throwable) : SurveyState() {
            data class SurveyLoadingError(override val throwable: Throwable) : Error(throwable)
            data class AnswersPostingError(override val throwable: Throwable) : Error(throwable)
        }
    }

    /**
     * For each form id, emits Loading first and then SurveyAvailable or SurveyLoadingError. A
     * fetch failure arrives as a state item rather than as an error signal.
     */
    private val questionsLoader =
        ReplayingObservable { formGuid: String ->
            interactor.getSurvey(formGuid)
                .map<SurveyState> {
                    // This side effect inside map stores the origin, which the poster later
                    // compares with MARKETING.
                    surveyType = it.originType
                    SurveyState.SurveyAvailable(it.formDescriptor)
                }
                .onErrorReturn { SurveyState.Error.SurveyLoadingError(it) }
                .toObservable()
                .startWithItem(SurveyState.Loading)
        }

    /**
     * Ignores its Unit parameter. Each submission posts the current form's guid, answers and file
     * choices, then emits Loading followed by AnswersPostingSuccess or AnswersPostingError.
     */
    private val answersPoster =
        ParameterizedObservable<SurveyState, Unit> {
            // The form is read when a submission runs, so answers come from the form built by the
            // latest showSurvey.
            with(form) {
                interactor.postSurvey(
                    surveyGuid = formGuid,
                    answers = getAnswers(),
                    fileChoices = fileChoices,
                    isMarketingSurvey = surveyType == OriginType.MARKETING
                )
                    .map<SurveyState> { SurveyState.AnswersPostingSuccess(it.successMessage) }
                    .onErrorReturn { SurveyState.Error.AnswersPostingError(it) }
                    .toObservable()
                    .startWithItem(SurveyState.Loading)
            }
        }

    private val getQuestions by questionsLoader
    private val postAnswers by answersPoster

    /**
     * Emissions from both sources interleave in arrival order, so a Loading item may come from
     * either loading or posting.
     */
    override val state: Observable<SurveyState> = Observable.merge(getQuestions, postAnswers)

    fun showSurvey(formDescriptor: FormDescriptor, stepperLayout: StepperLayout, fragmentManager: FragmentManager) {
        // Guard so a repeated call with the same stepper layout does not rebuild the form and
        // lose the entered answers.
        if (::form.isInitialized && boundLayout === stepperLayout) return
        // A different StepperLayout instance fails the identity check on the next call, so the
        // form is rebuilt and earlier answers are discarded.
        boundLayout = stepperLayout

        form = FieldFactory(FieldFactory.defaultAdapters)
            .buildForm(
                formDescriptor,
                stepperLayout,
                StepperFormBinder(fragmentManager)
            )
    }

    /**
     * Sends sessionScope as a string together with the consent flag, which is false unless
     * setConsentGiven(true) ran.
     */
    fun finishSurvey(successMessage: String?) {
        navigator.surveyFinished(configuration.sessionScope.toString(), successMessage, consentGiven)
    }

    fun loadQuestions(surveyId: String) = questionsLoader.emit(surveyId)
    /**
     * The Unit argument only triggers the poster; all posted data comes from the form.
     */
    fun submitAnswers() = answersPoster.submitParam(Unit)
    fun setConsentGiven(consentGiven: Boolean) {
        this.consentGiven = consentGiven
    }
}
