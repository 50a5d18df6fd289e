/*
 * Exposes the billing screen's state as a stream driven by the current login state and the user's
 * billing list, and forwards UI actions to the billing and account navigators. The lambda given to
 * replayingObservable builds the state pipeline. The state property is delegated to that same
 * object, and retry emits into it.
 */
package app.billing6

import app.billing.interactor.BillingRepository
import app.billing.model.BillingInformation
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Single
import session.LoginState

class BillingViewModel(
	private val interactor: BillingRepository,
	private val navigator: BillingNavigator,
	private val userModuleNavigator: AccountNavigator
) : StateHolder<BillingViewModel.State> {

	/**
	 * Each run emits Loading first. A logged-in user then yields BillingListLoaded with the
	 * fetched list, and any other login state yields Idle. An error anywhere becomes Error, and
	 * onErrorReturn then completes that run, so retry is needed to load again.
	 */
	private val stateDelegate: ReplayingObservable<State, Unit> = replayingObservable<State> { _ ->
		interactor.observeCurrentUser()
			.flatMap { loginState ->
				when (loginState) {
					is LoginState.LoggedIn -> interactor.observeBillingInformation()
						.map { billingListLoaded(it) }

					else -> Single.just<State>(State.Idle)
				}
					.toObservable()
			}
			.onErrorReturn { failed(it) }
			.startWithItem(State.Loading)
	}

	override val state by stateDelegate

	fun openLogin() {
		userModuleNavigator.login()
	}

	fun openBillingDetails(billingInformation: BillingInformation) {
		navigator.billingDetails(billingInformation)
	}

	fun openUserModule() {
		userModuleNavigator.openUserModule()
	}

	fun scanQrCode() {
		navigator.scanQrCode(null, false)
	}

	// Triggers the state pipeline again so the billing list is reloaded.
	fun retry() = stateDelegate.emit(Unit)

	fun showQr(billingInformation: BillingInformation) {
		navigator.showQR(billingInformation)
	}

	private fun billingListLoaded(list: List<BillingInformation>): State =
		State.BillingListLoaded(list)

	private fun failed(e: Throwable): State =
		State.Error(e)

	sealed class State {

		object Loading : State()

		object Idle : State()

		data class BillingListLoaded(val billingList: List<BillingInformation>) : State()

		data class Error(
			val throwable: Throwable
		) : State()
	}
}
