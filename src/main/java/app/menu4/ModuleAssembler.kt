/*
 * Builds the list of menu-providing modules for the app from shared HTTP clients, navigators and
 * repositories, using a ModuleRegistry to decide which optional modules to create. Constructing an
 * instance eagerly creates the user module first, then the web view, billing, dynamic menu and
 * LanlaTo modules, which all reuse the user module's userServiceApi, so the property order
 * matters. getModules then concatenates the core modules, push, LanlaTo, the optional banner, city
 * card and step2stop modules, and the output of createFeatureModules. Many configurations are
 * obtained by reflection, and any failure there yields null, so that module is left out instead of
 * construction failing.
 */
package app.menu4

import android.content.Context
import com.obrevik.article.ArticleModule
import com.obrevik.banner.BannerModule
import com.obrevik.billing.BillingModule
import com.obrevik.budapest13.R
import com.obrevik.citycard.CityCardModule
import com.obrevik.coupon.QuasaZo
import com.obrevik.couponvalidator.CouponValidatorModule
import com.obrevik.dashboard.DashboardModule
import com.obrevik.events.EventsModule
import com.obrevik.brineren.BrineRenModule
import com.obrevik.forum.ForumModule
import com.obrevik.government.GovernmentModule
import com.obrevik.impressum.ImpressumModule
import com.obrevik.messaging.MessagingModule
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.pollution.PollutionModule
import com.obrevik.push.PushModule
import com.obrevik.report.ReportModule
import com.obrevik.smartcity.di.modules.DynamicMenuModule
import com.obrevik.smartcity.moduleconfig.CityCardModuleConfiguration
import com.obrevik.smartcity.moduleconfig.BrineRenModuleConfiguration
import com.obrevik.smartcity.moduleconfig.Step2StopModuleConfiguration
import com.obrevik.step2stop.Step2StopModule
import com.obrevik.selrora.SelroRaModule
import com.obrevik.survey.SurveyModule
import com.obrevik.lanlato.LanlaToModule
import com.obrevik.traffic.TrafficModule
import com.obrevik.user.UserModule
import com.obrevik.wallet.WalletModule
import com.obrevik.weather.WeatherModule
import com.obrevik.webview.WebViewModule
import app.config.ArticleModuleConfig
import app.config.BannerModuleConfig
import app.config.BillingModuleConfig
import app.config.QuasaZoConfig
import app.config.CouponValidatorModuleConfig
import app.config.CustomerServiceWebViewConfig
import app.config.DashboardModuleConfig
import app.config.DynamicMenuModuleConfig
import app.config.EventsModuleConfig
import app.config.FaqWebViewConfig
import app.config.GovernmentModuleConfig
import app.config.ImpressumModuleConfig
import app.config.MessagingModuleConfig
import app.config.GalbeNixModuleConfig
import app.config.TeldeTecModuleConfig
import app.config.NmfrVehicleModuleConfig
import app.config.NmfrVignetteModuleConfig
import app.config.PollutionConfig
import app.config.PushConfig
import app.config.ReportConfig
import app.config.SurveyConfig
import app.config.LanlaToConfig
import app.config.TrafficConfig
import app.config.UserConfig
import app.config.WalletConfig
import app.config.WeatherModuleConfig
import app.coupon.model.AppGenModuleType
import app.modules.ModuleRegistry
import app.ui.AnalyticsLogger
import app.ui.DashboardItems
import app.ui.MenuItemEntry
import menu.DrawerMenuStateSource as MenuPresenter
import app.ui.MenuProvider
import core.Navigator
import app.ui.WalletItemRepository
import app.navigation3.ArticleNavigator
import app.navigation3.CardNavigator
import app.navigation3.CouponCodesNavigator
import app.navigation3.CouponNavigator
import app.navigation3.BillingNavigator
import app.navigation3.CardEnrollNavigator
import app.navigation3.DashboardNavigator
import app.navigation3.EventPurchaseNavigator
import app.navigation3.EventsNavigator
import app.navigation3.MessageNavigator
import app.navigation3.NavigationMarker
import app.navigation3.ParkingNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.PlaceNavigator
import app.navigation3.PurchaseNavigator
import app.navigation3.ReportNavigator
import app.navigation3.StopCardNavigator
import app.navigation3.SurveyNavigator
import app.navigation3.TabNavigator
import app.navigation3.TermsNavigator
import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import app.navigation3.VignetteNavigator
import app.navigation3.WalletNavigator
import menu.DrawerMenuStateSource
import survey.model.Frequency
import java.lang.reflect.Constructor
import java.net.CookieManager
import okhttp3.OkHttpClient

/**
 * Creates the application's modules with their configurations and
 * cross-module services, depending on which modules the registry reports
 * as installed.
 */
class ModuleAssembler(
    private val applicationContext: Context,
    private val okHttpClientStemx: OkHttpClient,
    private val okHttpClientDefault: OkHttpClient,
    private val okHttpClientCookie: OkHttpClient,
    private val cookieManager: CookieManager,
    analytics: AnalyticsLogger,
    menuPresenter: DrawerMenuStateSource,
    private val dashboard: DashboardItems?,
    private val wallet: WalletItemRepository?,
    private val router: Navigator,
    private val menuItemOrder: MenuItemOrderMapper,
    private val lanlaToModuleNavigator: TabNavigator?,
    private val dashboardModuleNavigator: DashboardNavigator?,
    private val articleModuleNavigator: ArticleNavigator?,
    private val impressumModuleNavigator: TermsNavigator?,
    private val weatherModuleNavigator: NavigationMarker?,
    private val reportModuleNavigator: ReportNavigator?,
    private val messagingModuleNavigator: MessageNavigator?,
    private val surveyModuleNavigator: SurveyNavigator?,
    private val walletModuleNavigator: WalletNavigator?,
    private val placesModuleNavigator: PlaceItemNavigator?,
    private val governmentModuleNavigator: PlaceNavigator?,
    private val cityCardModuleNavigator: CardNavigator?,
    private val quasaZoNavigator: CouponNavigator?,
    private val couponValidatorModuleNavigator: CouponCodesNavigator?,
    private val billingModuleNavigator: BillingNavigator?,
    private val nmfrVehicleModuleNavigator: VehicleNavigator?,
    private val galbeNixModuleNavigator: ParkingNavigator?,
    private val teldeTecModuleNavigator: PurchaseNavigator?,
    private val nmfrVignetteModuleNavigator: VignetteNavigator?,
    private val eventModuleNavigator: EventPurchaseNavigator?,
    private val userModuleNavigator: AccountNavigator?,
    private val selroRaModuleNavigator: CardEnrollNavigator?,
    private val eventsModuleNavigator: EventsNavigator?,
    private val step2StopModuleNavigator: StopCardNavigator?
) {
    // Each isInstalled check below reads this registry, so whether a module appears depends only
    // on what it reports for the given AppGenModuleType.
    private val moduleSwitches = ModuleRegistry(applicationContext)
    // Declared first because the following properties read userModule.userServiceApi during
    // initialization, and Kotlin initializes properties in declaration order. Constructing the
    // assembler throws NullPointerException if the user, LanlaTo or impressum navigator is null,
    // whatever the registry reports.
    private val userModule: UserModule = UserModule(
        userModuleNavigator!!,
        okHttpClientCookie,
        applicationContext,
        UserConfig,
        analytics,
        lanlaToModuleNavigator!!,
        impressumModuleNavigator!!
    )
    // Supplies the server base URL to the single WebViewModule below; it is kept as a property so
    // the same provider object is passed once.
    private val baseUrlProvider: WebViewModule.ModuleConfig = BaseUrlProvider()
    // One shared instance: the FAQ, customer service and chat configs are registered on it in
    // createFeatureModules, and this same object is then appended to the feature list.
    private val webViewModule: WebViewModule = WebViewModule(
        baseUrlProvider,
        userModule.userServiceApi,
        okHttpClientStemx
    )
    // A single BillingModuleConfig instance is handed to the billing module and later to the
    // GalbeNix, NmfrVignette and TeldeTec modules, so all four see the same configuration object.
    private val sharedModuleConfig = BillingModuleConfig()
    // Built at construction time so that getBillingService() is available to the parking, vignette
    // and ticket modules; the billing navigator must be non-null here even if none of those
    // modules is installed.
    private val billingModule: BillingModule = BillingModule(
        userModule.userServiceApi,
        okHttpClientStemx,
        applicationContext,
        dashboard,
        sharedModuleConfig,
        billingModuleNavigator!!,
        userModuleNavigator!!,
        lanlaToModuleNavigator!!
    )
    // Always created and returned by getCoreModules, independent of the registry.
    private val dynamicMenuModule: DynamicMenuModule = DynamicMenuModule(
        applicationContext,
        okHttpClientStemx,
        userModule.userServiceApi,
        DynamicMenuModuleConfig
    )
    // MenuPresenter is an import alias for DrawerMenuStateSource, so this cast names the same type
    // and always succeeds. Its badge is later shared with the messaging module.
    private val lanlaToModule: LanlaToModule = LanlaToModule(
        LanlaToConfig,
        okHttpClientStemx,
        userModule.userServiceApi,
        lanlaToModuleNavigator!!,
        userModuleNavigator!!,
        menuPresenter as MenuPresenter
    )

    /**
     * The feature modules that are installed, followed by the web view module.
     */
    private fun createFeatureModules(): List<MenuProvider> {

        // Modules are appended in the order of the blocks below, and the returned list keeps that
        // order; each menu item's position comes from menuItemOrder, not from this list order.
        val modules = mutableListOf<MenuProvider>()

        // Dashboard
        if (moduleSwitches.isInstalled(AppGenModuleType.DASHBOARD)) {
            // Requires both dashboard and the dashboard navigator to be non-null when DASHBOARD is
            // installed, otherwise the !! throws NullPointerException.
            modules += DashboardModule(dashboard!!, applicationContext, DashboardModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemDashboard)), dashboardModuleNavigator!!)
        }

        // News
        if (moduleSwitches.isInstalled(AppGenModuleType.ARTICLE)) {
            // The menu entry is computed before the reflective lookup, so menuItemOrder is queried
            // even when the config then fails to construct.
            val newsMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemNews)
            // getConstructor finds only a public constructor taking exactly one MenuItemEntry; a
            // missing one throws NoSuchMethodException and an exception inside the constructor
            // arrives wrapped in InvocationTargetException, and both are caught below.
            val articleConfig: ArticleModule.Configuration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out ArticleModule.Configuration> =
                    ArticleModuleConfig::class.java
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(newsMenuItem)
            } catch (e: Exception) {
                // A null config means no ArticleModule is added, while the rest of the list is
                // still built.
                null
            }

            // The navigator and LanlaTo navigator are dereferenced only inside this let, so they
            // are needed only when the config was created.
            articleConfig?.let {
                modules += ArticleModule(
                    articleModuleNavigator!!,
                    it,
                    okHttpClientStemx,
                    userModule.userServiceApi,
            dashboard,
                    lanlaToModuleNavigator!!
                )
            }
        }

        // FAQ
        if (moduleSwitches.isInstalled(AppGenModuleType.WEB_VIEW_FAQ)) {
            // FAQ produces no module of its own; it adds a config to the shared webViewModule,
            // which becomes visible once that module is appended near the end of the list.
            webViewModule.register(
                FaqWebViewConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemFaq))
            )
        }

        // Customer service
        if (moduleSwitches.isInstalled(AppGenModuleType.WEB_VIEW_CUSTOMER_SERVICE)) {
            // Same reflective pattern as the news config, with the result registered on the web
            // view module instead of creating a new module.
            val customerServiceMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemCustomerService)
            val config: WebViewModule.WebViewConfig? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out WebViewModule.WebViewConfig> =
                    CustomerServiceWebViewConfig::class.java
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(customerServiceMenuItem)
            } catch (e: Exception) {
                null
            }
            // Skipping a null config keeps a failed lookup from registering anything on the web
            // view module.
            if (config != null) {
                webViewModule.register(config)
            }
        }

        // Chat
        if (moduleSwitches.isInstalled(AppGenModuleType.WEB_VIEW_CHAT)) {
            // The chat config class is loaded by its fully qualified name, so this works only if
            // that class is present in the build.
            val chatMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemChat)
            // ClassNotFoundException, NoSuchMethodException and a ClassCastException from the cast
            // below all end in null, which skips registration.
            val config: WebViewModule.WebViewConfig? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<*> =
                    Class.forName("com.obrevik.smartcity.moduleconfig.ChatWebViewModuleConfiguration")
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(chatMenuItem) as WebViewModule.WebViewConfig
            } catch (e: Exception) {
                null
            }
            if (config != null) {
                webViewModule.register(config)
            }
        }

        // IMPRESSUM
        if (moduleSwitches.isInstalled(AppGenModuleType.IMPRESSUM)) {
            // Impressum is built directly from a config constructor, without reflection, and needs
            // a non-null impressum navigator, which construction already required.
            val impressumConfig = ImpressumModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemImpressum))
            modules += ImpressumModule(impressumConfig, impressumModuleNavigator!!)
        }

        // Events
        if (moduleSwitches.isInstalled(AppGenModuleType.EVENTS)) {
            // Two entries are looked up because the events configuration takes one for events and
            // one for tickets.
            val eventsMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemEvents)
            val ticketsMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemTickets)
            // The constructor must take two MenuItemEntry parameters; the arguments are passed
            // positionally, events first and tickets second, so swapping them would swap the two
            // menu items.
            val eventsConfig: EventsModule.Configuration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out EventsModule.Configuration> =
                    EventsModuleConfig::class.java
                        .getConstructor(MenuItemEntry::class.java, MenuItemEntry::class.java)
                // If the constructor throws, the exception is wrapped in
                // InvocationTargetException, which the catch turns into null.
                ctor.newInstance(
                    eventsMenuItem,
                    ticketsMenuItem
                )
            } catch (e: Exception) {
                null
            }
            // walletModuleNavigator is passed as is and may be null, while the events, user and
            // LanlaTo navigators must be non-null when the config exists.
            eventsConfig?.let {
                modules += EventsModule(
                    okHttpClientStemx,
                    userModule.userServiceApi,
                    applicationContext,
                    it,
                    dashboard,
                    wallet,
                    eventModuleNavigator!!,
                    walletModuleNavigator,
                    userModuleNavigator!!,
                    lanlaToModuleNavigator!!
                )
            }
        }

        // Events JegyHu
        if (moduleSwitches.isInstalled(AppGenModuleType.EVENTS_JEGYHU)){
            // Five menu entries are fetched in the order the five-parameter constructor below
            // expects them.
            val featuredMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemFeatured)
            val top10MenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemTop10)
            val jegyHuTicketsMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemJegyHuTickets)
            val stemXTicketsMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemStemXTickets)
            val nftMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemNFT)
            // The constructor signature lists five MenuItemEntry parameters; the values are bound
            // by position, so featured, top10, the two ticket entries and nft must stay in this
            // order.
            val pair: BrineRenModule.Configuration? = try {
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out BrineRenModule.Configuration> =
                    BrineRenModuleConfiguration::class.java.getConstructor(
                        MenuItemEntry::class.java,
                        MenuItemEntry::class.java,
                        MenuItemEntry::class.java,
                        MenuItemEntry::class.java,
                        MenuItemEntry::class.java
                    )
                // A failure anywhere in the lookup or the constructor gives null for pair, and no
                // BrineRenModule is added.
                ctor.newInstance(
                    featuredMenuItem,
                    top10MenuItem,
                    jegyHuTicketsMenuItem,
                    stemXTicketsMenuItem,
                    nftMenuItem
                )
            } catch (e: Exception) {
                null
            }
            // pair is passed directly inside the let; it equals it here, since the let runs only
            // when pair is non-null.
            pair?.let {
                modules += BrineRenModule(
                    okHttpClientStemx,
                    userModule.userServiceApi,
                    applicationContext,
                    pair,
                    dashboard,
                    wallet,
                    eventsModuleNavigator!!,
                    userModuleNavigator!!,
                    lanlaToModuleNavigator!!,
                )

            }
        }

        // FORUM
        if (moduleSwitches.isInstalled(AppGenModuleType.FORUM)) {
            // Forum takes only its configuration, so it needs no navigator or HTTP client from
            // this class.
            val forumMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemForum)
            // The class is found by name and cast after construction; if the class is missing or
            // is not a ForumConfiguration, the catch returns null and the forum is omitted.
            val forumConfig: ForumModule.ForumConfiguration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<*> =
                    Class.forName("com.obrevik.smartcity.moduleconfig.ForumModuleConfiguration")
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(forumMenuItem) as ForumModule.ForumConfiguration
            } catch (e: Exception) {
                null
            }
            forumConfig?.let {
                modules += ForumModule(it)
            }
        }

        // Weather
        if (moduleSwitches.isInstalled(AppGenModuleType.WEATHER)) {
            // Weather uses okHttpClientDefault instead of okHttpClientStemx, as pollution and
            // step2stop do.
            val weatherMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemWeather)
            val weatherConfig: WeatherModule.Configuration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out WeatherModule.Configuration> =
                    WeatherModuleConfig::class.java
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(weatherMenuItem)
            } catch (e: Exception) {
                null
            }
            weatherConfig?.let {
                // The weather navigator is dereferenced only once the config exists, so a failed
                // config lookup never reaches this !!.
                modules += WeatherModule(weatherModuleNavigator!!, okHttpClientDefault, applicationContext, it)
            }
        }

        // Pollution
        if (moduleSwitches.isInstalled(AppGenModuleType.POLLUTION)) {
            // Same reflective pattern with a single MenuItemEntry; the pollution module receives
            // only the default client and its config.
            val pollutionMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemPollution)
            val pollutionConfig: PollutionModule.PollutionConfiguration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out PollutionModule.PollutionConfiguration> =
                    PollutionConfig::class.java
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(pollutionMenuItem)
            } catch (e: Exception) {
                null
            }
            pollutionConfig?.let {
                modules += PollutionModule(okHttpClientDefault, it)
            }
        }

        // Report
        if (moduleSwitches.isInstalled(AppGenModuleType.REPORT)) {
            // The report config is created reflectively; a failure skips the module without
            // affecting the other blocks.
            val reportMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemReport)
            val reportConfig: ReportModule.ReportModuleConfiguration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out ReportModule.ReportModuleConfiguration> =
                    ReportConfig::class.java
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(reportMenuItem)
            } catch (e: Exception) {
                null
            }
            reportConfig?.let {
                // Needs the report, user and LanlaTo navigators to be non-null whenever the config
                // was created.
                modules += ReportModule(
                    userModule.userServiceApi,
                    okHttpClientStemx,
                    it,
                    reportModuleNavigator!!,
                    userModuleNavigator!!,
                    lanlaToModuleNavigator!!
                )
            }
        }

        // MESSAGING
        if (moduleSwitches.isInstalled(AppGenModuleType.MESSAGING)) {
            // Messaging shares the LanlaTo module's badge object, so both refer to the same badge
            // instance; messagingModuleNavigator is passed without !!, so null is allowed here.
            modules += MessagingModule(
                userModule.userServiceApi,
                lanlaToModule.badge,
                okHttpClientStemx,
                MessagingModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemMessaging)),
                messagingModuleNavigator,
                userModuleNavigator!!
            )
        }

        // SURVEY ALL
        if (moduleSwitches.isInstalled(AppGenModuleType.SURVEY_ALL)) {
            // The three survey blocks each create a separate SurveyModule that differs only in
            // menu entry, title resource and Frequency; if all three flags are installed, three
            // survey modules appear in the list.
            modules += SurveyModule(
                userModule.userServiceApi,
                okHttpClientStemx,
                SurveyConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemSurvey),
                R.string.menuItemSurvey,
                Frequency.ALL),
                surveyModuleNavigator!!,
                userModuleNavigator!!,
                lanlaToModuleNavigator!!
            )
        }

        // SURVEY ONE TIME
        if (moduleSwitches.isInstalled(AppGenModuleType.SURVEY_ONE_TIME)) {
            // ONE_TIME variant: same navigators and clients as the ALL variant, with its own
            // string resource used both for the position lookup and as the second argument.
            modules += SurveyModule(
                userModule.userServiceApi,
                okHttpClientStemx,
                SurveyConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemSurveyOneTime),
                R.string.menuItemSurveyOneTime,
                Frequency.ONE_TIME),
                surveyModuleNavigator!!,
                userModuleNavigator!!,
                lanlaToModuleNavigator!!
            )
        }

        // SURVEY REPEATABLE
        if (moduleSwitches.isInstalled(AppGenModuleType.SURVEY_REPEATABLE)) {
            // REPEATABLE variant, built the same way with Frequency.REPEATABLE.
            modules += SurveyModule(
                userModule.userServiceApi,
                okHttpClientStemx,
                SurveyConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemSurveyRepeatable),
                R.string.menuItemSurveyRepeatable,
                Frequency.REPEATABLE),
                surveyModuleNavigator!!,
                userModuleNavigator!!,
                lanlaToModuleNavigator!!
            )
        }

        // WALLET
        if (moduleSwitches.isInstalled(AppGenModuleType.WALLET)) {
            // When WALLET is installed, wallet must be non-null, while walletModuleNavigator is
            // passed as is.
            modules += WalletModule(walletModuleNavigator, WalletConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemWallet)), wallet!!)
        }

        // GOVERNMENT
        if (moduleSwitches.isInstalled(AppGenModuleType.GOVERNMENT_SERVICES)) {
            val governmentMenuItem = menuItemOrder.getMenuItemPosition(R.string.menuItemGovernmentServices)
            // A failure in the reflective lookup leaves config null and no GovernmentModule is
            // added.
            val config: GovernmentModule.GovernmentConfiguration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out GovernmentModule.GovernmentConfiguration> =
                    GovernmentModuleConfig::class.java
                        .getConstructor(MenuItemEntry::class.java)
                ctor.newInstance(governmentMenuItem)
            } catch (e: Exception) {
                null
            }
            config?.let {
                // governmentModuleNavigator is passed without !! here, so a null navigator is
                // accepted for this module.
                modules += GovernmentModule(
                    governmentModuleNavigator,
                    okHttpClientStemx,
                    userModule.userServiceApi,
                    it
                )
            }
        }

        // QuasaZo
        if (moduleSwitches.isInstalled(AppGenModuleType.COUPON)) {
            // QuasaZo takes two menu entries, coupons and favourite coupons, and needs five
            // non-null navigators, including the city card and survey ones, whenever COUPON is
            // installed.
            modules += QuasaZo(
                userModule.userServiceApi,
                wallet,
                okHttpClientStemx,
                QuasaZoConfig(
                    menuItemOrder.getMenuItemPosition(R.string.menuItemCoupon),
                    menuItemOrder.getMenuItemPosition(R.string.menuItemFavoriteCoupons)
                ),
                userModuleNavigator!!,
                quasaZoNavigator!!,
                lanlaToModuleNavigator!!,
                cityCardModuleNavigator!!,
                surveyModuleNavigator!!,
            )
        }

        // CouponValidatorModule
        if (moduleSwitches.isInstalled(AppGenModuleType.COUPON_VALIDATOR)) {
            // The coupon validator requires only its own navigator and the user navigator to be
            // non-null.
            modules += CouponValidatorModule(
                userModule.userServiceApi,
                okHttpClientStemx,
                CouponValidatorModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemCouponValidator)),
                couponValidatorModuleNavigator!!,
                userModuleNavigator!!
            )
        }

        // NmfrVehicleModule
        if (moduleSwitches.isInstalled(AppGenModuleType.NMFR_VEHICLE)) {
            // The vehicle module is kept in a local because the parking and vignette modules below
            // take its vehicleServiceOrNull.
            val nmfrVehicleModule = NmfrVehicleModule(
                userModule.userServiceApi,
                okHttpClientStemx,
                NmfrVehicleModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemNmfrVehicle)),
                nmfrVehicleModuleNavigator!!,
                userModuleNavigator!!
            )
            // Added before the dependent modules, so in the list it precedes GalbeNix and
            // NmfrVignette.
            modules += nmfrVehicleModule

            // GalbeNixModule
            if (moduleSwitches.isInstalled(AppGenModuleType.NMFR_PARKING)) {
                // Checked only inside the NMFR_VEHICLE block: with NMFR_PARKING installed but
                // NMFR_VEHICLE not, no GalbeNix module is built. It reuses sharedModuleConfig and
                // the billing service from the eagerly built billingModule.
                modules += GalbeNixModule(
                    applicationContext,
                    okHttpClientStemx,
                    GalbeNixModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemGalbeNix)),
                    sharedModuleConfig,
                    userModule.userServiceApi,
                    dashboard,
                    nmfrVehicleModule.vehicleServiceOrNull,
                    billingModule.getBillingService(),
                    userModuleNavigator,
                    lanlaToModuleNavigator!!,
                    nmfrVehicleModuleNavigator,
                    galbeNixModuleNavigator!!,
                    billingModuleNavigator!!
                )
            }

            // NmfrVignetteModule
            if (moduleSwitches.isInstalled(AppGenModuleType.NMFR_VIGNETTE)) {
                // Also nested under NMFR_VEHICLE; it receives the same vehicle service and billing
                // service as GalbeNix, with userModuleNavigator and nmfrVehicleModuleNavigator
                // passed without !!.
                modules += NmfrVignetteModule(
                    okHttpClientStemx,
                    NmfrVignetteModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemNmfrVignette)),
                    sharedModuleConfig,
                    userModule.userServiceApi,
                    userModuleNavigator,
                    nmfrVignetteModuleNavigator!!,
                    billingModule.getBillingService(),
                    billingModuleNavigator!!,
                    nmfrVehicleModuleNavigator,
                    nmfrVehicleModule.vehicleServiceOrNull,
                    lanlaToModuleNavigator!!
                )
            }
        }

        // TeldeTecModule
        if (moduleSwitches.isInstalled(AppGenModuleType.NMFR_TICKET)) {
            // Unlike parking and vignette, the ticket module is not nested under NMFR_VEHICLE and
            // needs no vehicle service, only the shared billing config and billing service.
            modules += TeldeTecModule(
                applicationContext,
                okHttpClientStemx,
                TeldeTecModuleConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemTeldeTec)),
                sharedModuleConfig,
                userModule.userServiceApi,
                dashboard,
                userModuleNavigator!!,
                lanlaToModuleNavigator!!,
                teldeTecModuleNavigator!!,
                billingModule.getBillingService(),
                billingModuleNavigator!!
            )
        }

        // TRAFFIC
        if (moduleSwitches.isInstalled(AppGenModuleType.TRAFFIC)) {
            // Traffic needs only its config, so it has no navigator precondition.
            modules += TrafficModule(TrafficConfig(menuItemOrder.getMenuItemPosition(R.string.menuItemTraffic)))
        }

        // SELRORA
        if (moduleSwitches.isInstalled(AppGenModuleType.SELRORA)) {
            // The configuration class is loaded by name and cast to a Class of
            // SelroRaConfiguration before its object instance is read.
            val selroRaConfig: SelroRaModule.SelroRaConfiguration? = try {
                // The configuration is a Kotlin object; its instance is looked up by class name
                @Suppress("INVISIBLE_MEMBER") val ctor: Class<out SelroRaModule.SelroRaConfiguration> =
                    Class.forName("com.obrevik.smartcity.moduleconfig.SelroRaModuleConfiguration") as Class<out SelroRaModule.SelroRaConfiguration>
                // objectInstance is null unless the class is a Kotlin object declaration, and a
                // null result skips the module.
                ctor.kotlin.objectInstance
            } catch (e: Exception) {
                null
            }
            selroRaConfig?.let {
                modules += SelroRaModule(
                    applicationContext,
                    wallet,
                    okHttpClientCookie,
                    cookieManager,
                    it,
                    dashboard,
                    selroRaModuleNavigator!!,
                    lanlaToModuleNavigator!!
                )
            }
        }

        // Appended after every block that may register on it, and before the step2stop block, so
        // it appears once, after SelroRa, even when no web view config was registered.
        modules += webViewModule

        if (moduleSwitches.isInstalled(AppGenModuleType.STEP2STOP)) {
            // Here the config is read as a Kotlin object instance; if Step2StopModuleConfiguration
            // is not an object declaration, objectInstance is null and no module is added from
            // this block.
            val step2StopConfig: Step2StopModule.Configuration? = try {
                @Suppress("INVISIBLE_MEMBER") val ctor: Class<out Step2StopModule.Configuration> =
                    Step2StopModuleConfiguration::class.java as Class<out Step2StopModule.Configuration>
                // No constructor is invoked on this path, so constructor failures cannot occur
                // here.
                ctor.kotlin.objectInstance
            } catch (e: Exception) {
                null
            }
            step2StopConfig?.let {
                modules += Step2StopModule(
                    applicationContext,
                    userModule.userServiceApi,
                    wallet,
                    dashboard,
                    okHttpClientDefault,
                    it,
                    lanlaToModuleNavigator!!,
                    userModuleNavigator!!,
                    step2StopModuleNavigator!!
                )
            }
        }

        // toList returns a copy, so later changes to the mutable builder list are not seen by
        // callers.
        return modules.toList()
    }

    /**
     * All modules: the core modules, push, the tabbed frame, the optional
     * banner, city card and step2stop modules, then the feature modules.
     */
    fun getModules(): List<MenuProvider> = buildList {
        // Core
        addAll(getCoreModules())

        // Push
        add(PushModule(applicationContext, userModule.userServiceApi, okHttpClientStemx, PushConfig))
        // The same lanlaToModule instance created at construction is added on every call, whereas
        // PushModule and the modules below are created anew each time.
        add(lanlaToModule)
        // Banner
        if (moduleSwitches.isInstalled(AppGenModuleType.BANNER)) {
            // The banner needs the router and four navigators: LanlaTo, article, coupon and
            // places; any of those that is null throws when BANNER is installed.
            add(
                BannerModule(
                    applicationContext,
                    okHttpClientStemx,
                    userModule.userServiceApi,
                    router,
            dashboard,
                    BannerModuleConfig,
                    lanlaToModuleNavigator!!,
                    articleModuleNavigator!!,
                    quasaZoNavigator!!,
                    placesModuleNavigator!!
                )
            )
        }
        // CityCard
        if (moduleSwitches.isInstalled(AppGenModuleType.CITY_CARD)) {
            // The city card config is read as a Kotlin object instance; a null result or any
            // exception skips the module.
            val module: CityCardModule.CityCardConfiguration? = try {
                @Suppress("INVISIBLE_MEMBER") val ctor: Class<out CityCardModule.CityCardConfiguration> =
                    CityCardModuleConfiguration::class.java as Class<out CityCardModule.CityCardConfiguration>
                // The Class cast does not check the generic type at runtime; objectInstance
                // returns the singleton only for an object declaration.
                ctor.kotlin.objectInstance
            } catch (e: Exception) {
                null
            }
            module?.let {
                add(CityCardModule(
                    applicationContext,
                    userModule.userServiceApi,
                    wallet,
                    dashboard,
                    okHttpClientStemx,
                    it,
                    cityCardModuleNavigator!!,
                    lanlaToModuleNavigator!!,
                    userModuleNavigator!!,
                    governmentModuleNavigator!!
                ))
            }
        }

        // This step2stop block finds the config through a public no-argument constructor instead
        // of objectInstance.
        if (moduleSwitches.isInstalled(AppGenModuleType.STEP2STOP)) {
            val step2StopConfig: Step2StopModule.Configuration? = try {
                // Public visibility used for reflection
                @Suppress("INVISIBLE_MEMBER") val ctor: Constructor<out Step2StopModule.Configuration> =
                    Step2StopModuleConfiguration::class.java.getConstructor()
                // getConstructor finds only public constructors, and a Kotlin object declaration's
                // constructor is private, so for an object this throws NoSuchMethodException and
                // the catch yields null.
                ctor.newInstance()
            } catch (e: Exception) {
                null
            }
            step2StopConfig?.let {
                add(Step2StopModule(
                    applicationContext,
                    userModule.userServiceApi,
                    wallet,
                    dashboard,
                    okHttpClientDefault,
                    it,
                    lanlaToModuleNavigator!!,
                    userModuleNavigator!!,
                    step2StopModuleNavigator!!
                ))
            }
        }
        // Feature modules come last, so the core, push, LanlaTo, banner and city card modules
        // always precede them.
        addAll(createFeatureModules())

    }

    // Returns the eagerly created user, billing and dynamic menu modules in that order; each call
    // builds a new list holding the same three instances.
    fun getCoreModules(): List<MenuProvider> = buildList {
        add(userModule)
        add(billingModule)
        add(dynamicMenuModule)
    }

    // Exposes the same UserModule instance that getCoreModules returns, so callers share its
    // state.
    fun getUserModule(): UserModule = userModule

    // Nested class with no state; any instance reports the same base URL.
    class BaseUrlProvider : WebViewModule.ModuleConfig {
        /**
         * A getter rather than a stored value, so the string expression is evaluated on each
         * access and always yields the same constant.
         */
        override val serverBaseUrl: String get() =
            "https://city.example/api/"
    }
}
