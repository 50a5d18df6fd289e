/*
 * Plugs the step-to-stop feature into the host app as a MenuProvider. Construction builds the
 * dependency graph. refresh must then run before anything reads walletItemPresenter, because
 * refresh injects that field and publishes the module through the companion's instance. When the
 * configuration allows wallet items, refresh also ties presenter state changes to the wallet's
 * card. The actions map turns each route used by the navigator into a fragment factory.
 */
package com.obrevik.step2stop

import android.content.Context
import app.step2stop3.Step2StopCardFactory
import completed.CompletedFragment
import app.step2stop.connect.ConnectFragment
import stepdetails.StepDetailsFragment
import app.step2stop.DaggerStep2StopComponent
import app.step2stop.Step2StopComponent
import app.step2stop.Step2StopModuleSource
import app.step2stop.Step2StopRepositoryModule
import app.step2stop.Step2StopClientModule
import javax.inject.Inject
import app.navigation3.AccountNavigator
import app.navigation3.StopCardNavigator
import app.navigation3.TabNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService
import step2stop.Step2StopCardPresenter
import step2stop.Step2StopCardPresenter.State
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuProvider
import app.ui.WalletItemRepository

class Step2StopModule(
    applicationContext: Context,
    userService: CouponValidationService,
    private var wallet: WalletItemRepository?,
    private val dashboard: DashboardItems?,
    okHttpClient: OkHttpClient,
    private val configuration: Configuration,
    lanlaToModuleNavigator: TabNavigator,
    userModuleNavigator: AccountNavigator,
    step2StopNavigator: StopCardNavigator
) : MenuProvider {

  /**
   * This is the runtime class's simple name, and it also keys the wallet refresh lambda.
   */
  override val title: String = javaClass.simpleName

  /**
   * Built once, at construction. The repository module receives this module itself.
   */
  val component: Step2StopComponent =
      DaggerStep2StopComponent.builder()
          .setRepositoryModule(
              Step2StopRepositoryModule(
                  applicationContext, this, userService,
                  lanlaToModuleNavigator, userModuleNavigator, step2StopNavigator))
          .setModuleSource(Step2StopModuleSource(configuration))
          .setClientModule(Step2StopClientModule(configuration, okHttpClient, userService))
          .build()

  @Inject lateinit var walletItemPresenter: Step2StopCardPresenter

  /**
   * This is a getter, so each read builds a new map, and each lambda creates a fresh fragment when
   * it is called.
   */
  override val actions: Map<String, () -> BaseAppBarFragment>
    get() =
        mapOf(
            "/step2stop/connect" to { ConnectFragment() },
            "/step2stop/details" to { StepDetailsFragment() },
            "/step2stop/connect-completed" to { CompletedFragment() })


  override fun refresh() {
    instance = this
    component.inject(this)

    if (configuration.walletItemAvailable) {
      wallet?.addRefreshLambda(title) { walletItemPresenter.loadStep2StopCard() }
      // Only loaded, empty and error states reach the wallet, and they are delivered on the
      // Android main thread.
      walletItemPresenter.state
          .filter(::isRelevantState)
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(::onStateChanged)
    }

    // Runs whether or not wallet items are available, and is skipped when no dashboard was given.
    dashboard?.add(component.mergeCodeFlow.getInteractor())
  }

  /**
   * Passes one card to addItemAndRemoveAllOthersByType. That card is the loaded card, or the
   * presenter's empty card for the Empty and ErrorStep2StopCard states.
   */
  private fun addItemFromState(state: State) {
    wallet?.addItemAndRemoveAllOthersByType(
        Step2StopCardFactory(
            when (state) {
              is State.Step2StopCardLoaded -> state.step2StopCard
              else -> walletItemPresenter.emptyCard()
            },
            component
        )
    )
  }

  private fun onStateChanged(state: State) = addItemFromState(state)

  interface Configuration {
    val policyUrl: String
    val serverBaseUrl: String
    val termsAndConditionsUrl: String
    val walletItemAvailable: Boolean
  }

  companion object {
    lateinit var instance: Step2StopModule

    private fun isRelevantState(state: State) =
        state is State.Step2StopCardLoaded || state is State.Empty || state is State.ErrorStep2StopCard
  }
}
