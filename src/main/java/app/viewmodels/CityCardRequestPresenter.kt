/*
 * Holds the draft of a city card application and submits it. Construction subscribes to the user
 * stream; each logged-in emission pushes a card prefilled from the profile into
 * requestCardSubject. updateRequestCard merges screen edits into that draft, and saveRequestCard
 * and restoreRequestCard carry it across a Bundle. Submitting reads the subject's latest value,
 * registers it, and reports Loading, then Idle on success or Error on failure.
 */
package app.viewmodels

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.talravik.RequestCard
import app.talravik.RequestCardParcel
import app.talravik.toApiModel
import app.talravik.toCacheEntity
import app.navigation3.CardNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable as parameterized
import citycard.domain.CityCardInteractor
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import session.LoginState

class CityCardRequestPresenter(
    private val interactor: CityCardInteractor,
    private val navigator: CardNavigator
) : StateHolder<CityCardRequestPresenter.RequestUiState> {

    sealed class RequestUiState {
        object Idle : RequestUiState()
        object Loading : RequestUiState()
        /**
         * toString reports this state under the name ErrorRequestCard and includes the throwable.
         */
        data class Error(val throwable: Throwable) : RequestUiState() {
            override fun toString(): String {
                return "ErrorRequestCard(throwable=$throwable)"
            }
        }
    }

    private val uiStateParametrizedObservable = parameterized<RequestUiState> {
        // Reads the draft when the body runs, so the latest merged update is the one registered; a
        // draft must already exist at that point or the !! throws.
        val requestCard = requestCardSubject.value!!
        // Success is reported as Idle, the same state as before any submission, so the only sign
        // of completion is the change from Loading back to Idle.
        interactor
            .registerCityCard(requestCard)
            .toSingleDefault<RequestUiState>(RequestUiState.Idle)
            .onErrorReturn { RequestUiState.Error(it) }
            .toObservable()
            .startWithItem(RequestUiState.Loading)
    }

    override val state: Observable<RequestUiState> by uiStateParametrizedObservable

    /**
     * This is a getter, so each read calls submitParam(Unit) again rather than reusing one result.
     */
    val uiStateConsumer: ParameterizedObservable<RequestUiState, Unit>
        get() = uiStateParametrizedObservable.submitParam(Unit)

    private val requestCardSubject = BehaviorSubject.create<RequestCard>()
    val requestCards: Observable<RequestCard> = requestCardSubject

    /**
     * Property initializers and init blocks run in declaration order, so requestCardSubject
     * already exists here; moving this block above its declaration would subscribe to a field that
     * is still null.
     */
    init {
        observeLoginState()
    }

    private fun observeLoginState() {
        // Subscribing the subject directly also passes on completion or error from getUser, after
        // which the subject ignores later onNext calls from update or restore.
        interactor.getUser()
            .filter { isLoggedIn(it) }
            .flatMap { loginState -> mapUserToRequestCard(loginState) }
            .subscribe(requestCardSubject)
    }

    private fun isLoggedIn(loginState: LoginState) = loginState is LoginState.LoggedIn

    // Prefills a request card from the logged-in user's profile
    private fun mapUserToRequestCard(
        loginState: LoginState
    ): Observable<RequestCard> {
        // The cast holds because only states that pass isLoggedIn reach this method.
        val user: User = (loginState as LoginState.LoggedIn).user

        val prefilledRequestCard = with(user.profile) {

            val firstName: String = firstName

            val lastName: String = lastName

            val email1: String = user.email

            val mobile: String? = phone

            val address = address

            val city: String? = address?.city

            val zipCode = address?.zipCode

            val building = address?.building

            val floor = address?.floor

            val door = address?.door

            val comment = address?.comment

            // Only profile data is prefilled; personal and card fields start as null. street and
            // houseNumber are non-null, so a profile without an address yields empty strings there
            // and null for city, zipCode and the other address parts.
            RequestCard(
                firstName = firstName,
                lastName = lastName,
                gender = null,
                birthDate = null,
                birthPlace = null,
                nameDay = null,
                motherName = null,
                maidenName = null,
                email = email1,
                mobile = mobile,
                phone = null,
                city = city,
                zipCode = zipCode,
                street = address?.street.orEmpty(),
                houseNumber = address?.houseNumber.orEmpty(),
                building = building,
                floor = floor,
                door = door,
                comment = comment,
                applicationType = null,
                frontImage = null,
                backImage = null,
                cardNumber = null
            )
        }

        return Observable.just<RequestCard>(prefilledRequestCard)
    }

    fun onRequestCompleted() {
        navigator.requestCompleted()
    }

    fun restoreRequestCard(savedInstanceState: Bundle) {
        // On API 33 and above the typed lookup is used and any exception it throws becomes null.
        // Older versions read an untyped Parcelable and drop anything that is not a
        // RequestCardParcel.
        val card = if (Build.VERSION.SDK_INT >= 33) {
            try {
                savedInstanceState.getParcelable("REQUEST_CARD", RequestCardParcel::class.java)
            } catch (_: Exception) {
                null
            }
        } else {
            @Suppress("DEPRECATION") savedInstanceState
                .getParcelable<Parcelable>(
                    "REQUEST_CARD"
                )
                .let { it as? RequestCardParcel }
        }

        // A missing or unreadable entry leaves the current draft untouched.
        if (card != null) {
            requestCardSubject.onNext(card.toCacheEntity())
        }
    }

    fun saveRequestCard(
        outState: Bundle
    ) {
        // Nothing is written before the first draft exists, so a later restore finds no key and
        // keeps whatever draft is current by then.
        val requestCard = requestCardSubject.value
        if (requestCard != null) {
            outState.putParcelable("REQUEST_CARD", requestCard.toApiModel())
        }
    }

    /**
     * Nullable fields use ?: and the non-null text fields use ifBlankCurrent. An update with email
     * " " and city "" keeps the current email but sets city to "", because an empty string is not
     * null. A nullable field can never be cleared back to null here.
     */
    fun updateRequestCard(requestCard: RequestCard) {
        val current = requestCardSubject.value
        // Updates that arrive before any draft exists are dropped, not stored.
        if (current != null) {
            // Fields left null or blank in the update keep their current value
            val updated = RequestCard(
                applicationType = requestCard.applicationType ?: current.applicationType,
                frontImage = requestCard.frontImage ?: current.frontImage,
                backImage = requestCard.backImage ?: current.backImage,
                cardNumber = requestCard.cardNumber ?: current.cardNumber,

                firstName = requestCard.firstName.ifBlankCurrent(current.firstName),
                lastName = requestCard.lastName.ifBlankCurrent(current.lastName),
                gender = requestCard.gender ?: current.gender,
                birthDate = requestCard.birthDate ?: current.birthDate,
                birthPlace = requestCard.birthPlace ?: current.birthPlace,
                nameDay = requestCard.nameDay ?: current.nameDay,
                motherName = requestCard.motherName ?: current.motherName,
                maidenName = requestCard.maidenName ?: current.maidenName,

                email = requestCard.email.ifBlankCurrent(current.email),
                mobile = requestCard.mobile ?: current.mobile,
                phone = requestCard.phone ?: current.phone,

                city = requestCard.city ?: current.city,
                zipCode = requestCard.zipCode ?: current.zipCode,
                street = requestCard.street.ifBlankCurrent(current.street),
                houseNumber = requestCard.houseNumber.ifBlankCurrent(current.houseNumber),
                building = requestCard.building ?: current.building,
                floor = requestCard.floor ?: current.floor,
                door = requestCard.door ?: current.door,
                comment = requestCard.comment ?: current.comment
            )
            // The merged card goes to requestCards observers and becomes the value that the next
            // submission reads.
            requestCardSubject.onNext(updated)
        }
    }

    /**
     * isBlank also treats whitespace-only text as blank, so "  " keeps the current value.
     */
    private fun String.ifBlankCurrent(currentValue: String): String {
        return if (isBlank()) currentValue else this
    }

}
