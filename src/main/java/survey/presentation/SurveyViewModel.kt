package survey.presentation

import com.obrevik.survey.SurveyModule
import survey.model.SurveyDescription
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.navigation3.AccountNavigator
import app.navigation3.SurveyNavigator
import app.survey.repo.SurveyRepository
import session.LoginState
import survey.list.SurveySummary
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.ReplayingObservable

/**
 * View model of the survey module
 */
class SurveyViewModel(
    private val interactor: SurveyRepository,
    private val surveyModuleNavigator: SurveyNavigator,
    private val userModuleNavigator: AccountNavigator,
    private val configuration: SurveyModule.SurveyConfig
) : StateHolder<SurveyViewModel.ViewState> {

    /**
     * Every emit checks the login state again before fetching. Only a logged-in user gets the
     * list, and anyone else gets Idle. LoadingList is emitted first. An error becomes an Error
     * state in place of terminating the stream.
     */
    private val loadSurveyListAction = ReplayingObservable<ViewState, Unit>(
        {
            interactor.getUserState().flatMap { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> interactor.getSurveyList(configuration.sessionScope)
                        .map { surveyList -> ViewState.SurveyListLoaded(surveyList) }
                    else -> Single.just(ViewState.Idle)
                }.toObservable()
            }.onErrorReturn { ViewState.Error(it) }.startWithItem(ViewState.LoadingList)
        }
    )

    /**
     * Takes the survey id together with the list the caller already holds, so deciding whether the
     * survey was submitted needs no extra request.
     */
    private val loadSurveyDetailAction =
        ParameterizedObservable<ViewState, Pair<String, List<SurveySummary>>> { (surveyGuid, surveyList) ->
            interactor.getUserState().flatMap { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> interactor.getSurveyDetails(surveyGuid)
                        .flatMap { surveyDescription ->
                            // A survey missing from a non-empty survey list has already been submitted
                            val isSurveyAlreadySubmitted =
                                surveyList.isNotEmpty() && !surveyList.any { it.id == surveyGuid }
                            // An empty list gives no evidence, so the survey then counts as not
                            // submitted. Example: a list of ids a and b with id c gives
                            // SurveyAlreadySubmitted, while an empty list with id c gives
                            // SurveyDetailLoaded.
                            val resultViewState = if (isSurveyAlreadySubmitted) {
                                Single.just<ViewState>(ViewState.SurveyAlreadySubmitted(surveyDescription))
                            } else {
                                Single.just<ViewState>(ViewState.SurveyDetailLoaded(surveyDescription))
                            }

                            resultViewState
                        }
                        .toObservable()
                    else -> Observable.just(ViewState.Idle)
                }
            }.onErrorReturn { ViewState.Error(it) }
                .startWithItem(ViewState.LoadingDetails)
        }

    /**
     * List and detail states are merged into the one state stream, so emissions from the two
     * actions arrive interleaved.
     */
    private val surveyListObservable: Observable<ViewState> by loadSurveyListAction

    private val surveyDetailObservable: Observable<ViewState> by loadSurveyDetailAction

    /**
     * Observable to get current ViewState
     */
    override val state: Observable<ViewState> =
        Observable.merge(surveyListObservable, surveyDetailObservable)

    /**
     * Handles start loading survey list, if user is logged in the get the
     * survey list otherwise stay in IDLE screen
     */
    fun loadSurveyList() = loadSurveyListAction.emit(Unit)

    /**
     * Handles start loading survey, detail if users if logged in
     */
    fun loadSurveyDetail(surveyGuid: String, surveyList: List<SurveySummary>) =
        loadSurveyDetailAction.submitParam(Pair(surveyGuid, surveyList))

    /**
     * Handles the navigation to login screen to re-authenticate the user
     */
    fun navigateToLogin() = userModuleNavigator.login()

    /**
     * Handles navigation to survey screen
     * @param surveyGuid the id of the survey
     */
    fun navigateToSurvey(surveyGuid: String) {
        // The session scope is passed as the client name in its toString form.
        surveyModuleNavigator.surveyStart(
            configuration.sessionScope.toString(),
            surveyGuid
        )
    }

    /**
     * Represents the current state of the ViewState
     */
    sealed class ViewState {
        /**
         * Indicates that the view is loading
         */
        object LoadingList : ViewState()

        /**
         * Indicates the user not logged in
         */
        object Idle : ViewState()

        /**
         * Indicates that the details are loading, when a user has clicked on a specific survey
         */
        object LoadingDetails : ViewState()

        /**
         * Indicates that the survey list has been loaded
         */
        data class SurveyListLoaded(val surveyList: List<SurveySummary>) : ViewState()

        /**
         * Indicates that the survey details have been loaded
         */
        data class SurveyDetailLoaded(val surveyDescription: SurveyDescription) : ViewState()

        /**
         * Indicates that the user has already submitted a given survey
         */
        data class SurveyAlreadySubmitted(val surveyDescription: SurveyDescription) : ViewState()

        /**
         * Indicates if an exception has happened
         */
        data class Error(val throwable: Throwable) : ViewState()
    }
}
