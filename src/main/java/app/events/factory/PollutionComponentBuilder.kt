package app.events.factory

import app.pollution.PollutionComponentProvider
import app.pollution.PollutionModuleWrapper
import app.pollution.PollutionNetworkModule
import app.pollution.di.PollutionCallback
import app.pollution.di.PollutionModule2
import app.pollution.ui.PollutionFragment
import pollution2.PollutionRepositoryImpl
import pollution3.PollutionPresenter

/**
 * Builds the pollution module's component from its configuration and network modules.
 */
class PollutionComponentBuilder private constructor() {
    private var module: PollutionModuleWrapper? = null
    private var networkModule: PollutionNetworkModule? = null

    fun module(module: PollutionModuleWrapper) = apply { this.module = module }

    fun networkModule(module: PollutionNetworkModule) = apply { networkModule = module }

    fun build(): PollutionComponentProvider {
        val configuration = checkNotNull(module) { "PollutionModuleWrapper must be set" }.getConfiguration()
        val network = checkNotNull(networkModule) { "PollutionNetworkModule must be set" }
        val component = object : PollutionCallback {
            override fun onPollutionReceived(fragment: PollutionFragment) {
                val moshi = network.provideMoshi()
                val api = network.providePollutionSource(network.provideRetrofit(network.okHttpClient, moshi), moshi)
                fragment.presenter = PollutionPresenter(
                    PollutionModule2.providePollutionInteractor(PollutionRepositoryImpl(api, configuration))
                )
            }
        }
        return object : PollutionComponentProvider {
            override fun getComponent(): PollutionCallback = component
        }
    }

    companion object {
        fun builder() = PollutionComponentBuilder()
    }
}
