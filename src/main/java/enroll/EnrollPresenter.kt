/*
 * Drives a card enrollment and login screen by turning repository calls into a single stream of
 * UiModel states that the view renders. Each user step has an action whose lambda runs a
 * repository call and maps its result. Each result becomes a UiModel, and errors are caught and
 * turned into states, so the lambda always emits a loading state first and then a result. All the
 * action streams are merged into state. The shared ViewModel subjects hold the current card number
 * and a flag, and these decide which action submitLogin and retryLastAction fire.
 */
package enroll

import app.navigation3.CardEnrollNavigator
import app.navigation3.TabNavigator
import tabs.TabId
import app.selrora.SelroRaRepository
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable
import app.ui.replayingObservable
import com.obrevik.selrora.network.SelroRaMaintenanceException
import com.obrevik.selrora.network.SelroRaMethodNotApplicableException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.model.HceCardStatus
import app.model.LocationsByZipResponse
import app.model.LoginResponse
import app.model.NameOnCardResponse
import app.model.SelroRaCard
import app.model.SelroRaFormField
import app.model.SelroRaFormOption
import app.model.SelroRaResponseWrapper
import app.model.SelroRaWidgetInfo

class EnrollPresenter(
        private val interactor: SelroRaRepository,
        private val navigator: CardEnrollNavigator,
        private val lanlaToModuleNavigator: TabNavigator,
) : StateHolder<EnrollPresenter.UiModel> {

    /**
     * Loads the plain card request form. Any successful mapping clears loadingFlag, so a later
     * submitLogin for "requesthcecard" goes back to the login action instead of the HCE request.
     */
    private val requestCardFormAction = parameterizedObservable { _ ->
        interactor.requestCard
                .map {
                    viewModel.loadingFlag.onNext(false)
                    mapResponse(it)
                }
                .onErrorReturn { mapError(it) }
                .toObservable()
                .startWithItem(UiModel.Loading.LoadingForm)
    }

    private val requestCardAction = ParameterizedObservable<UiModel, Map<String, String>> { values ->
        interactor.submitRequest(values)
                .map {
                    // A 200 status means the request went through, so the stored card state is
                    // reset before the response is mapped to FormState.Complete.
                    if (it.meta.status == 200)
                        interactor.resetCardState()
                    mapResponse(it)
                }
                .onErrorReturn { mapError(it) }
                .toObservable()
                .startWithItem(UiModel.Loading.LoadingForm)
    }

    /**
     * Loads the HCE card form from requestCardEmails. retryLastAction reaches it for
     * "requesthcecard" only while loadingFlag is true.
     */
    private val requestHceCardFormAction = parameterizedObservable { _ ->
        interactor.requestCardEmails
                .map { mapResponse(it) }
                .onErrorReturn { mapError(it) }
                .toObservable()
                .startWithItem(UiModel.Loading.LoadingForm)
    }

    private val requestHceCardAction = ParameterizedObservable<UiModel, Map<String, String>> { values ->
        interactor.submitRequestForm(values)
                .map {
                    if (it.meta.status == 200)
                        interactor.resetCardState()
                    mapResponse(it)
                }
                .onErrorReturn { mapError(it) }
                .toObservable()
                .startWithItem(UiModel.Loading.LoadingForm)
    }

    private val loginFormAction = parameterizedObservable { _ ->
        interactor.loginStatus
                .map { mapResponse(it) }
                .onErrorReturn { mapError(it) }
                .toObservable()
                .startWithItem(UiModel.Loading.LoadingForm)
    }

    /**
     * Submits the login form. On a 200 with a body, it stores the card and widget info from the
     * form's "cardnumber" value and the returned LoginResponse, then picks the next state. Any
     * other status goes through mapResponse.
     */
    private val loginAction = ParameterizedObservable<UiModel, Map<String, String>> { values ->
        interactor.login(values)
                .map {
                    if (it.meta.status == 200 && it.response != null) {
                        val response = it.response as LoginResponse

                        interactor.saveCard(
                                SelroRaCard(
                                        cardNumber = values["cardnumber"],
                                        creditBalance = response.balance,
                                ))

                        interactor.saveWidgetInfo(
                                SelroRaWidgetInfo(
                                        nameOnCard = response.nameOnCard,
                                        cardNumber = values["cardnumber"]))

                        // Setting the flag here is what switches "requesthcecard" from the login
                        // action to the HCE request in both submitLogin and retryLastAction.
                        viewModel.loadingFlag.onNext(true)
                        // The card number mode is checked before the HCE status. For example, with
                        // cardNumber "downloadcard" the result is Downloaded even if hceCardInfo
                        // is present. With cardNumber "requesthcecard" and an HCE status other
                        // than NOT_REQUESTED, the result is Locked.
                        when {
                            viewModel.cardNumber.value == "requestqrcard" -> UiModel.FormState.Complete
                            viewModel.cardNumber.value == "downloadcard" -> UiModel.FormState.Downloaded
                            response.hceCardInfo != null && response.hceCardInfo.hceCardStatus != HceCardStatus.NOT_REQUESTED -> UiModel.FormState.Locked
                            else -> UiModel.FormState.Unverified
                        }
                    } else {
                        mapResponse(it)
                    }
                }
                .onErrorReturn { mapError(it) }
                .toObservable()
                .startWithItem(UiModel.Loading.LoadingForm)
    }

    /**
     * Creating the card emits LoggedIn once the repository call finishes. Its failures go through
     * mapError like the other actions.
     */
    private val logInToGetCardAction = ParameterizedObservable<UiModel, String> { cardNumber ->
        interactor.createCard(cardNumber)
                .toObservable()
                .map { UiModel.LoggedIn as UiModel }
                .onErrorReturn { mapError(it) }
                .startWithItem(UiModel.Loading.LoadingCard)
    }

    /**
     * Logout errors do not use mapError. Any failure, including the two SelroRa exceptions,
     * becomes NotApplicableState.
     */
    private val logoutAction = replayingObservable {
        interactor.logout()
                .toObservable()
                .map { UiModel.LoggedOut as UiModel }
                .onErrorReturn { UiModel.NotApplicableState }
                .startWithItem(UiModel.Loading.LoadingLogout)
    }

    /**
     * Reads the card number at submission time. If no value has been set yet, an empty string is
     * sent. Only a 200 status counts as Verified, and every other status shows Maintenance.
     */
    private val clearAction = parameterizedObservable { _ ->
        interactor.clearMethod(viewModel.cardNumber.value ?: "")
                .map { (if (it.meta.status == 200) UiModel.FormState.Verified else UiModel.FormState.Maintenance) as UiModel }
                .onErrorReturn { mapError(it) }
                .toObservable()
                .startWithItem(UiModel.Loading.LoadingForm)
    }

    /**
     * These delegated properties expose each action's output as an Observable, so the actions can
     * be merged into state below.
     */
    private val getRequestCardFormObservable by requestCardFormAction
    private val requestCardObservable by requestCardAction
    private val getRequestHceCardFormObservable by requestHceCardFormAction
    private val requestHceCardObservable by requestHceCardAction
    private val getLoginFormObservable by loginFormAction
    private val loginObservable by loginAction
    private val clearObservable by clearAction
    private val logInToGetCardObservable by logInToGetCardAction
    private val logoutObservable by logoutAction

    val viewModel = ViewModel()

    /**
     * The nine streams are merged without ordering between them, so the view sees states from
     * whichever action last emitted.
     */
    override val state: Observable<UiModel> = Observable.merge(
            listOf(
                    getRequestCardFormObservable,
                    requestCardObservable,
                    getRequestHceCardFormObservable,
                    requestHceCardObservable,
                    getLoginFormObservable,
                    loginObservable,
                    clearObservable,
                    logInToGetCardObservable,
                    logoutObservable
            )
    )

    /**
     * Routes a form submission by the current card number. "requestcard" always submits the card
     * request. "requesthcecard" submits the HCE request only after a successful login has set
     * loadingFlag, and logs in otherwise. Every other value, including an unset one, logs in.
     */
    fun submitLogin(values: Map<String, String>) {
        when (viewModel.cardNumber.value) {
            "requestcard" -> requestCardAction.submitParam(values)
            "requesthcecard" -> when (viewModel.loadingFlag.value) {
                true -> requestHceCardAction.submitParam(values)
                else -> loginAction.submitParam(values)
            }
            else -> loginAction.submitParam(values)
        }
    }

    fun openNextScreen() = lanlaToModuleNavigator.lanlaToByMenuItemTextId(TabId.menuItemTextId)

    /**
     * Clears the session and the widget info saved by loginAction. The card saved through saveCard
     * is not cleared here.
     */
    fun reset() {
        interactor.clearSession()
        interactor.clearWidgetInfo()
    }

    /**
     * Uses the same routing as submitLogin, but reloads the matching form instead of resubmitting
     * values. This lets a retry put the user back on the step they were on.
     */
    fun retryLastAction() {
        when (viewModel.cardNumber.value) {
            "requestcard" -> requestCardFormAction.submitParam(Unit)
            "requesthcecard" -> when (viewModel.loadingFlag.value) {
                true -> requestHceCardFormAction.submitParam(Unit)
                else -> loginFormAction.submitParam(Unit)
            }
            else -> loginFormAction.submitParam(Unit)
        }
    }

    /**
     * The search bypasses state and returns the options directly to the caller.
     */
    fun searchByZipCode(zipCode: String) = interactor.getLocations(zipCode)
            .map { extractList(it) }

    /**
     * Returns the name found for the given first and last name, or an empty string when the
     * response has no name.
     */
    fun lookupIdByName(firstName: String, lastName: String) = interactor.getNameOnCard(firstName, lastName)
            .map { extractString(it) }

    fun getClearAction() = clearAction.submitParam(Unit)
    fun getLogoutAction() = logoutAction.emit(Unit)
    fun onDownloadHceCard() = navigator.downloadHceCard()

    /**
     * The two SelroRa exceptions get their own states. Any other throwable is wrapped as Error,
     * so the stream keeps going instead of terminating.
     */
    private fun mapError(throwable: Throwable): UiModel = when (throwable) {
        is SelroRaMethodNotApplicableException -> UiModel.FormState.NotApplicable
        is SelroRaMaintenanceException -> UiModel.MaintenanceState
        else -> UiModel.Error(throwable)
    }

    /**
     * Maps the server's own status codes to form states. For example, 202 with a form gives
     * SuccessFurtherForm with its fields. A 201, 202 or 502 whose body or form is null falls back
     * to Maintenance. Any code not listed, such as 500, also becomes Maintenance.
     */
    private fun mapResponse(response: SelroRaResponseWrapper<*>): UiModel =
            when (response.meta.status) {
                200 -> UiModel.FormState.Complete
                201 -> response.response?.form?.let { UiModel.FormState.SuccessInitForm(it) } ?: UiModel.FormState.Maintenance
                202 -> response.response?.form?.let { UiModel.FormState.SuccessFurtherForm(it) } ?: UiModel.FormState.Maintenance
                502 -> response.response?.form?.let { UiModel.FormState.InvalidForm(it) } ?: UiModel.FormState.Maintenance
                600 -> UiModel.FormState.Unavailable
                604 -> UiModel.FormState.Forbidden
                605 -> UiModel.FormState.Locked
                606 -> UiModel.FormState.Expired
                else -> UiModel.FormState.Maintenance
            }

    /**
     * Expects a non-null body of type LocationsByZipResponse. Any other body makes the cast fail
     * inside map, and the failure reaches the caller's stream as an error.
     */
    private fun extractList(response: SelroRaResponseWrapper<*>): List<SelroRaFormOption> =
            (response.response!! as LocationsByZipResponse).options

    private fun extractString(response: SelroRaResponseWrapper<*>): String =
            (response.response!! as NameOnCardResponse).nameOnCard ?: ""

    /**
     * Every screen state the presenter can emit. The three Loading objects are emitted first by
     * the form actions, the card creation and logout, respectively.
     */
    sealed class UiModel {

        /** Error States**/
        data class Error(val throwable: Throwable) : UiModel()

        object MaintenanceState : UiModel()
        object NotApplicableState : UiModel()

        /** Form States **/
        sealed class FormState : UiModel() {
            object Expired : FormState()
            object Forbidden : FormState()
            object Downloaded : FormState()
            object Complete : FormState()
            object Verified : FormState()
            object NotApplicable : FormState()
            object Locked : FormState()
            object Unverified : FormState()
            /**
             * These three states carry the form fields for the view to render. Each is chosen by
             * status code in mapResponse: 201, 502 and 202 respectively.
             */
            data class SuccessInitForm(val fields: List<SelroRaFormField>) : FormState()
            data class InvalidForm(val fields: List<SelroRaFormField>) : FormState()
            data class SuccessFurtherForm(val fields: List<SelroRaFormField>) : FormState()
            object Maintenance : FormState()
            object Unavailable : FormState()
        }

        /** Loading States **/
        sealed class Loading : UiModel() {
            object LoadingForm : Loading()
            object LoadingCard : Loading()
            object LoadingLogout : Loading()
        }

        /** Success States **/
        object LoggedIn : UiModel()
        object LoggedOut : UiModel()
    }

    /**
     * Holds the screen's shared state. cardNumber is set from outside and selects the routing
     * mode. loadingFlag is written by requestCardFormAction and loginAction and read by the two
     * routing methods.
     */
    class ViewModel {
        /**
         * Created without a default, so until a value is set, cardNumber.value is null and routing
         * takes the else branches.
         */
        val cardNumber = BehaviorSubject.create<String>()
        val hceFlag = BehaviorSubject.createDefault(false)
        val loadingFlag = BehaviorSubject.createDefault(false)
    }
}
