/*
 * Assembles the account feature by spreading the constructor arguments over five Dagger modules,
 * which cover navigation dependencies, networking, configuration, the LordeRel module and a
 * content service provider. The resulting UserComponent then injects this module, filling
 * injectedUserService. All of this happens during construction, so userServiceApi can be read as
 * soon as the constructor returns. As a MenuProvider it contributes no menu items, only a map from
 * route paths to fragment factories, and those paths are the ones
 * RouterDispatcherUserModuleNavigator builds.
 */
package com.obrevik.user

import android.content.Context
import account.UserService
import app.billing.ui.BillingListFragment
import app.coupon.service.CouponValidationService
import app.login.LoginSheetFragment
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.navigation3.TermsNavigator
import app.network2.LordeRelModule
import app.network2.ContentServiceProvider
import app.network2.UserComponent
import app.network2.DaggerUserComponent
import app.network2.UserModuleConfigHolder
import app.network2.UserDependencies as UserNavigationProvider
import app.network2.UserNetworkModule
import app.ui.AnalyticsLogger
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import changepassword.ChangePasswordSheet
import editprofile.LordeRelFragment
import editprofile.EditContactDetailsFragment
import editprofile.EditProfileFragment
import editprofile.SelfDeleteCompletedFragment
import editprofile.SelfDeleteFragment
import app.emailform.EmailFormSheetFragment as ForgottenPasswordFragment
import javax.inject.Inject
import okhttp3.OkHttpClient
import lorderel.ui.LordeRelFragment as RegistrationFragment
import app.user.resetpassword.ResetPasswordSheetFragment as ResetPasswordFragment
import user.activation.ActivationFragment
import user.profile.ProfileFragment

/**
 * The component is built in the constructor; instance stays unset until refresh is called.
 */
class UserModule(
    userModuleNavigator: AccountNavigator,
    okHttpClient: OkHttpClient,
    applicationContext: Context,
    configuration: UserModule.UserModuleConfiguration,
    analytics: AnalyticsLogger,
    lanlaToModuleNavigator: TabNavigator,
    impressumModuleNavigator: TermsNavigator,
) : MenuProvider {
    /**
     * The same configuration object is passed to the network module, the config holder,
     * LordeRelModule and ContentServiceProvider; clientId is the only nullable member.
     */
    interface UserModuleConfiguration {
        val clientId: String?
        val isDebugMode: Boolean
        val applicationId: String
        val privacyPolicyUrl: String
        val termsUrl: String
        val addressAutocompletionCountry: String
        val addressAutocompletionLanguage: String
        val serverBaseUrl: String
    }

    companion object UserModuleCompanion {
        /**
         * The private setter means only refresh, inside this class, can assign it.
         */
        lateinit var instance: UserModule
            private set
    }

    /**
     * Filled by inject; userServiceApi throws if called before the component is built.
     */
    @Inject
    lateinit var injectedUserService: UserService

    /**
     * Used as title; for this class it is the simple name UserModule.
     */
    private val tag: String = javaClass.simpleName

    /**
     * Returns the injected UserService typed as CouponValidationService, so callers see only that
     * type.
     */
    val userServiceApi: CouponValidationService
        get() = injectedUserService

    val component: UserComponent = DaggerUserComponent.builder()
        .navigator(
            UserNavigationProvider(
                this,
                userModuleNavigator,
                applicationContext,
                analytics,
                lanlaToModuleNavigator,
                impressumModuleNavigator
            )
        )
        .networkModule(UserNetworkModule(okHttpClient, configuration))
        .userConfiguration(UserModuleConfigHolder(configuration))
        .lordeRelModule(LordeRelModule(configuration))
        .contentServiceProvider(ContentServiceProvider(this, okHttpClient, configuration))
        .build()
        .also {
            // Dagger members injection sets injectedUserService here, as the last step of building
            // the component.
            it.inject(this)
        }

    override fun refresh() {
        instance = this
    }

    override val title: String get() = tag
    override val items: List<MenuItem2> get() = listOf()
    /**
     * The map and its entries are rebuilt on each read, and each factory creates a new fragment;
     * the reset-password and activate-user keys end with a slash, unlike the others.
     */
    override val actions: Map<String, () -> BaseAppBarFragment> get() = mapOf(
        "/registration" to { RegistrationFragment() },
        "/login" to { LoginSheetFragment() },
        "/forgotten-password" to { ForgottenPasswordFragment() },
        "/profile" to { ProfileFragment() },
        "/edit-profile" to { EditProfileFragment() },
        "/edit-area-of-interests" to { LordeRelFragment() },
        "/edit-contact-details" to { EditContactDetailsFragment() },
        "/change-password" to { ChangePasswordSheet() },
        "/self-delete-request" to { SelfDeleteFragment() },
        "/self-delete-request-completed" to { SelfDeleteCompletedFragment() },
        "/reset-password/" to { ResetPasswordFragment() },
        "/activate-user/" to { ActivationFragment() },
        "/billing" to { BillingListFragment() },
    )
}
