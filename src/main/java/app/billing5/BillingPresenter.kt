/*
 * Turns save and delete requests for billing information into one stream of BillingState values.
 * Each public request goes to a ParameterizedObservable whose lambda first reads the login state
 * from the repository. It then does one of three things: updates an existing billing record, adds
 * a new record and marks it as the user's last used billing, or deletes a record. A logged-out
 * state yields Idle instead. Both request streams start with Loading, turn any error into Error,
 * and are merged into state, so observers see save and delete results in one place. The navigation
 * methods only forward to the two navigators.
 */
package app.billing5

import app.billing.model.BillingInformation
import app.billing.model.BillingInformationRequest
import app.billing.model.toRequest
import app.billing4.BillingRepository
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class BillingPresenter(
    private val interactor: BillingRepository,
    private val navigator: BillingNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<BillingPresenter.BillingState> {
    /**
     * Takes a pair of an optional existing billing id and a request. A null id means create and a
     * non-null id means update. onErrorReturn ends the stream with Error instead of letting the
     * failure reach state.
     */
    private val setBillingInformationDelegate =
        ParameterizedObservable<BillingState, Pair<String?, BillingInformationRequest>> {
            val (existingBillingId, billingInformation) = it
            interactor.observeBillingInfo()
                .flatMap { loginState ->
                    submitBillingForUser(
                        existingBillingId = existingBillingId,
                        billingInformation = billingInformation,
                        loginState = loginState
                    )
                }
                .onErrorReturn { BillingState.Error(it) }
                .startWithItem(BillingState.Loading)
        }

    /**
     * Takes the id of the billing record to delete. The login state decides whether the deletion
     * is attempted at all.
     */
    private val deleteBillingDelegate = ParameterizedObservable<BillingState, String> {
        interactor.observeBillingInfo()
            .flatMap { loginState ->
                deleteBillingForUser(
                    existingBillingId = it,
                    loginState = loginState
                )
            }
            .onErrorReturn { BillingState.Error(it) }
            .startWithItem(BillingState.Loading)
    }

    private val setBillingInformationObservable by setBillingInformationDelegate
    private val deleteBillingObservable by deleteBillingDelegate

    /**
     * Both delegate streams are merged, so an Error from either one reaches the same observer.
     */
    override val state: Observable<BillingState> = Observable.merge(
        setBillingInformationObservable,
        deleteBillingObservable
    )

    /**
     * Example: logged in with id "b1" calls updateBilling and gives Saved. Logged in with a null
     * id adds a record, links it to user.externalId, then gives Saved. Any other login state emits
     * Idle without touching the repository.
     */
    private fun submitBillingForUser(
        existingBillingId: String?,
        billingInformation: BillingInformationRequest,
        loginState: LoginState
    ) = if (loginState is LoginState.LoggedIn) {
        if (existingBillingId != null) {
            updateBilling(
                existingBillingId = existingBillingId,
                billingInformation = billingInformation
            )
        } else {
            submitBillingInformation(
                billingInformation = billingInformation,
                userId = loginState.user.externalId
            )
        }
    } else {
        Single.just(BillingState.Idle)
    }.toObservable()

    private fun deleteBillingForUser(existingBillingId: String, loginState: LoginState) =
        if (loginState is LoginState.LoggedIn) {
            interactor.deleteBilling(existingBillingId).toSingleDefault(BillingState.Deleted)
        } else {
            Single.just(BillingState.Idle)
        }.toObservable()

    /**
     * The id returned by addBillingInformation is passed straight on, so the link step runs only
     * after the record exists.
     */
    private fun submitBillingInformation(
        billingInformation: BillingInformationRequest,
        userId: String
    ) = interactor.addBillingInformation(billingInformationRequest = billingInformation)
        .flatMap { newBillingId ->
            linkBillingToUser(
                userId = userId,
                billingId = newBillingId
            )
        }

    private fun linkBillingToUser(
        userId: String,
        billingId: String
    ) = interactor.setLastUsedBilling(userId = userId, billingId = billingId)
        .toSingleDefault(BillingState.Saved)

    private fun updateBilling(
        existingBillingId: String,
        billingInformation: BillingInformationRequest
    ) = interactor.updateBillingInformation(
        billingId = existingBillingId,
        billingInformationRequest = billingInformation
    ).toSingleDefault(BillingState.Saved)

    fun getDeleteBillingState(billingId: String) =
        deleteBillingDelegate.submitParam(billingId)

    fun goBack() = navigator.back()

    fun openUserModule() = userModuleNavigator.openUserModule()

    fun scanIxmeNixCode(billingInformation: BillingInformation?) =
        navigator.scanQrCode(billing = billingInformation, isEdit = true)

    fun saveBillingInformation(
        billingId: String?,
        billingInformation: BillingInformation,
    ) = setBillingInformationDelegate.submitParam(
        Pair(
            first = billingId,
            second = billingInformation.toRequest()
        )
    )

    sealed class BillingState {
        object Idle : BillingState()
        object Loading : BillingState()
        object Saved : BillingState()
        object Deleted : BillingState()
        data class Error(val throwable: Throwable) : BillingState()
    }
}
