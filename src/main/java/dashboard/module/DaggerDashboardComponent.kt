package dashboard.module

import app.coupon.validation.CouponValidatorEventListener
import app.dashboard.di.DashboardFragment
import app.dashboard.di.DashboardInjector
import app.dashboard.order.SharedPrefsItemOrderRepository
import callbacks.EventCallback
import dashboard.DashboardViewModel
import dashboard.edit.DashboardEditViewModel
import dashboard.edit.ui.EditDashboardFragment

/**
 * Builds the dashboard module's component: both screens share the configuration and the order
 * saved in the shared preferences.
 */
object DaggerDashboardComponent {

    fun builder() = Builder()

    class Builder {
        private var config: DashboardConfigHolder? = null
        private var providers: DashboardModuleProviders? = null

        internal fun dashboardConfig(holder: DashboardConfigHolder) = apply { config = holder }
        fun dashboardModuleProviders(providers: DashboardModuleProviders) = apply { this.providers = providers }

        fun build(): DashboardComponent {
            val configuration = checkNotNull(config).configuration
            val p = checkNotNull(providers)
            val order = p.getPreferenceOrderRepository(SharedPrefsItemOrderRepository(p.applicationContext))
            return object : DashboardComponent {
                override val cards = object : EventCallback {
                    override fun onEvent(dashboard: DashboardFragment) {
                        DashboardInjector.injectDashboardView(dashboard, configuration)
                        DashboardInjector.injectDashboardPresenter(
                            dashboard, DashboardViewModel(p.dashboard, p.dashboardModuleNavigator, configuration, order)
                        )
                    }
                }

                override fun editDashboard() = object : CouponValidatorEventListener {
                    override fun onValidationEvent(event: EditDashboardFragment) {
                        event.presenter = DashboardEditViewModel(p.dashboard, p.dashboardModuleNavigator, configuration, order)
                    }
                }
            }
        }
    }
}
