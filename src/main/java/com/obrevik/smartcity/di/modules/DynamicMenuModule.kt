/*
 * Acts as a menu provider with no actions, titled with its class's simple name. On construction it
 * builds an injector graph from the context, the configuration, a coordinator holding this
 * instance with the coupon service, and a repository sharing that service, the HTTP client and the
 * configuration. Calling refresh() publishes this instance through the companion's field.
 */
package com.obrevik.smartcity.di.modules

import android.content.Context
import app.config.DynamicMenuModuleConfig
import app.coupon.service.CouponValidationService
import app.di.ApplicationContextHolder
import app.di.DynamicMenuConfigProvider
import app.di.DynamicMenuCoordinator
import app.inject2.ActivityComponent
import app.inject2.InjectorFactory
import app.smartcity.menu.DynamicMenuRepository
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider
import okhttp3.OkHttpClient

class DynamicMenuModule(
    applicationContext: Context,
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    configuration: DynamicMenuModuleConfig
) : MenuProvider {

    interface Configuration2

    companion object {

        /**
         * Reading this before any refresh() call throws, as lateinit has no default.
         */
        lateinit var instance: DynamicMenuModule

    }

    override fun refresh() {
        instance = this
    }

    private val tag = javaClass.simpleName

    override val title: String
        get() = this.tag

    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = emptyMap()

    /**
     * Declared last, so tag is already set when this partly built instance is handed to the
     * coordinator.
     */
    val component: InjectorFactory = ActivityComponent.builder()
        .appModule(ApplicationContextHolder(applicationContext))
        .deprecatedModule(DynamicMenuConfigProvider(configuration))
        .deprecatedModule2(DynamicMenuCoordinator(this, userService))
        .networkModule(DynamicMenuRepository(userService, okHttpClient, configuration))
        .build()
}
