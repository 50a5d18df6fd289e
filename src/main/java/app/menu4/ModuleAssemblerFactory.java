package app.menu4;

import android.content.Context;
import app.navigation3.AccountNavigator;
import app.navigation3.ArticleNavigator;
import app.navigation3.BillingNavigator;
import app.navigation3.CardEnrollNavigator;
import app.navigation3.CardNavigator;
import app.navigation3.CouponCodesNavigator;
import app.navigation3.CouponNavigator;
import app.navigation3.DashboardNavigator;
import app.navigation3.EventPurchaseNavigator;
import app.navigation3.EventsNavigator;
import app.navigation3.MessageNavigator;
import app.navigation3.NavigationMarker;
import app.navigation3.ParkingNavigator;
import app.navigation3.PlaceItemNavigator;
import app.navigation3.PlaceNavigator;
import app.navigation3.PurchaseNavigator;
import app.navigation3.ReportNavigator;
import app.navigation3.StopCardNavigator;
import app.navigation3.SurveyNavigator;
import app.navigation3.TabNavigator;
import app.navigation3.TermsNavigator;
import app.navigation3.VehicleNavigator;
import app.navigation3.VignetteNavigator;
import app.navigation3.WalletNavigator;
import app.ui.AnalyticsLogger;
import app.ui.DashboardItems;
import app.ui.Navigator;
import app.ui.WalletItemRepository;
import java.net.CookieManager;
import menu.DrawerMenuStateSource;
import okhttp3.OkHttpClient;

/**
 * Supplies the ModuleAssembler with the clients, services and module navigators of the graph, in its
 * constructor's order.
 */
public final class ModuleAssemblerFactory implements javax.inject.Provider<ModuleAssembler> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<OkHttpClient> okHttpClientStemxProvider;
    private final javax.inject.Provider<OkHttpClient> okHttpClientDefaultProvider;
    private final javax.inject.Provider<OkHttpClient> okHttpClientCookieProvider;
    private final javax.inject.Provider<CookieManager> cookieManagerProvider;
    private final javax.inject.Provider<AnalyticsLogger> analyticsProvider;
    private final javax.inject.Provider<DrawerMenuStateSource> menuPresenterProvider;
    private final javax.inject.Provider<DashboardItems> dashboardProvider;
    private final javax.inject.Provider<WalletItemRepository> walletProvider;
    private final javax.inject.Provider<Navigator> routerProvider;
    private final javax.inject.Provider<MenuItemOrderMapper> menuItemOrderProvider;
    private final javax.inject.Provider<TabNavigator> lanlaToModuleNavigatorProvider;
    private final javax.inject.Provider<DashboardNavigator> dashboardModuleNavigatorProvider;
    private final javax.inject.Provider<ArticleNavigator> articleModuleNavigatorProvider;
    private final javax.inject.Provider<TermsNavigator> impressumModuleNavigatorProvider;
    private final javax.inject.Provider<NavigationMarker> weatherModuleNavigatorProvider;
    private final javax.inject.Provider<ReportNavigator> reportModuleNavigatorProvider;
    private final javax.inject.Provider<MessageNavigator> messagingModuleNavigatorProvider;
    private final javax.inject.Provider<SurveyNavigator> surveyModuleNavigatorProvider;
    private final javax.inject.Provider<WalletNavigator> walletModuleNavigatorProvider;
    private final javax.inject.Provider<PlaceItemNavigator> placesModuleNavigatorProvider;
    private final javax.inject.Provider<PlaceNavigator> governmentModuleNavigatorProvider;
    private final javax.inject.Provider<CardNavigator> cityCardModuleNavigatorProvider;
    private final javax.inject.Provider<CouponNavigator> quasaZoNavigatorProvider;
    private final javax.inject.Provider<CouponCodesNavigator> couponValidatorModuleNavigatorProvider;
    private final javax.inject.Provider<BillingNavigator> billingModuleNavigatorProvider;
    private final javax.inject.Provider<VehicleNavigator> nmfrVehicleModuleNavigatorProvider;
    private final javax.inject.Provider<ParkingNavigator> galbeNixModuleNavigatorProvider;
    private final javax.inject.Provider<PurchaseNavigator> teldeTecModuleNavigatorProvider;
    private final javax.inject.Provider<VignetteNavigator> nmfrVignetteModuleNavigatorProvider;
    private final javax.inject.Provider<EventPurchaseNavigator> eventModuleNavigatorProvider;
    private final javax.inject.Provider<AccountNavigator> userModuleNavigatorProvider;
    private final javax.inject.Provider<CardEnrollNavigator> selroRaModuleNavigatorProvider;
    private final javax.inject.Provider<EventsNavigator> eventsModuleNavigatorProvider;
    private final javax.inject.Provider<StopCardNavigator> step2StopModuleNavigatorProvider;

    private ModuleAssemblerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> okHttpClientStemxProvider, javax.inject.Provider<OkHttpClient> okHttpClientDefaultProvider, javax.inject.Provider<OkHttpClient> okHttpClientCookieProvider, javax.inject.Provider<CookieManager> cookieManagerProvider, javax.inject.Provider<AnalyticsLogger> analyticsProvider, javax.inject.Provider<DrawerMenuStateSource> menuPresenterProvider, javax.inject.Provider<DashboardItems> dashboardProvider, javax.inject.Provider<WalletItemRepository> walletProvider, javax.inject.Provider<Navigator> routerProvider, javax.inject.Provider<MenuItemOrderMapper> menuItemOrderProvider, javax.inject.Provider<TabNavigator> lanlaToModuleNavigatorProvider, javax.inject.Provider<DashboardNavigator> dashboardModuleNavigatorProvider, javax.inject.Provider<ArticleNavigator> articleModuleNavigatorProvider, javax.inject.Provider<TermsNavigator> impressumModuleNavigatorProvider, javax.inject.Provider<NavigationMarker> weatherModuleNavigatorProvider, javax.inject.Provider<ReportNavigator> reportModuleNavigatorProvider, javax.inject.Provider<MessageNavigator> messagingModuleNavigatorProvider, javax.inject.Provider<SurveyNavigator> surveyModuleNavigatorProvider, javax.inject.Provider<WalletNavigator> walletModuleNavigatorProvider, javax.inject.Provider<PlaceItemNavigator> placesModuleNavigatorProvider, javax.inject.Provider<PlaceNavigator> governmentModuleNavigatorProvider, javax.inject.Provider<CardNavigator> cityCardModuleNavigatorProvider, javax.inject.Provider<CouponNavigator> quasaZoNavigatorProvider, javax.inject.Provider<CouponCodesNavigator> couponValidatorModuleNavigatorProvider, javax.inject.Provider<BillingNavigator> billingModuleNavigatorProvider, javax.inject.Provider<VehicleNavigator> nmfrVehicleModuleNavigatorProvider, javax.inject.Provider<ParkingNavigator> galbeNixModuleNavigatorProvider, javax.inject.Provider<PurchaseNavigator> teldeTecModuleNavigatorProvider, javax.inject.Provider<VignetteNavigator> nmfrVignetteModuleNavigatorProvider, javax.inject.Provider<EventPurchaseNavigator> eventModuleNavigatorProvider, javax.inject.Provider<AccountNavigator> userModuleNavigatorProvider, javax.inject.Provider<CardEnrollNavigator> selroRaModuleNavigatorProvider, javax.inject.Provider<EventsNavigator> eventsModuleNavigatorProvider, javax.inject.Provider<StopCardNavigator> step2StopModuleNavigatorProvider) {
        this.contextProvider = contextProvider;
        this.okHttpClientStemxProvider = okHttpClientStemxProvider;
        this.okHttpClientDefaultProvider = okHttpClientDefaultProvider;
        this.okHttpClientCookieProvider = okHttpClientCookieProvider;
        this.cookieManagerProvider = cookieManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.menuPresenterProvider = menuPresenterProvider;
        this.dashboardProvider = dashboardProvider;
        this.walletProvider = walletProvider;
        this.routerProvider = routerProvider;
        this.menuItemOrderProvider = menuItemOrderProvider;
        this.lanlaToModuleNavigatorProvider = lanlaToModuleNavigatorProvider;
        this.dashboardModuleNavigatorProvider = dashboardModuleNavigatorProvider;
        this.articleModuleNavigatorProvider = articleModuleNavigatorProvider;
        this.impressumModuleNavigatorProvider = impressumModuleNavigatorProvider;
        this.weatherModuleNavigatorProvider = weatherModuleNavigatorProvider;
        this.reportModuleNavigatorProvider = reportModuleNavigatorProvider;
        this.messagingModuleNavigatorProvider = messagingModuleNavigatorProvider;
        this.surveyModuleNavigatorProvider = surveyModuleNavigatorProvider;
        this.walletModuleNavigatorProvider = walletModuleNavigatorProvider;
        this.placesModuleNavigatorProvider = placesModuleNavigatorProvider;
        this.governmentModuleNavigatorProvider = governmentModuleNavigatorProvider;
        this.cityCardModuleNavigatorProvider = cityCardModuleNavigatorProvider;
        this.quasaZoNavigatorProvider = quasaZoNavigatorProvider;
        this.couponValidatorModuleNavigatorProvider = couponValidatorModuleNavigatorProvider;
        this.billingModuleNavigatorProvider = billingModuleNavigatorProvider;
        this.nmfrVehicleModuleNavigatorProvider = nmfrVehicleModuleNavigatorProvider;
        this.galbeNixModuleNavigatorProvider = galbeNixModuleNavigatorProvider;
        this.teldeTecModuleNavigatorProvider = teldeTecModuleNavigatorProvider;
        this.nmfrVignetteModuleNavigatorProvider = nmfrVignetteModuleNavigatorProvider;
        this.eventModuleNavigatorProvider = eventModuleNavigatorProvider;
        this.userModuleNavigatorProvider = userModuleNavigatorProvider;
        this.selroRaModuleNavigatorProvider = selroRaModuleNavigatorProvider;
        this.eventsModuleNavigatorProvider = eventsModuleNavigatorProvider;
        this.step2StopModuleNavigatorProvider = step2StopModuleNavigatorProvider;
    }

    public static ModuleAssemblerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> okHttpClientStemxProvider, javax.inject.Provider<OkHttpClient> okHttpClientDefaultProvider, javax.inject.Provider<OkHttpClient> okHttpClientCookieProvider, javax.inject.Provider<CookieManager> cookieManagerProvider, javax.inject.Provider<AnalyticsLogger> analyticsProvider, javax.inject.Provider<DrawerMenuStateSource> menuPresenterProvider, javax.inject.Provider<DashboardItems> dashboardProvider, javax.inject.Provider<WalletItemRepository> walletProvider, javax.inject.Provider<Navigator> routerProvider, javax.inject.Provider<MenuItemOrderMapper> menuItemOrderProvider, javax.inject.Provider<TabNavigator> lanlaToModuleNavigatorProvider, javax.inject.Provider<DashboardNavigator> dashboardModuleNavigatorProvider, javax.inject.Provider<ArticleNavigator> articleModuleNavigatorProvider, javax.inject.Provider<TermsNavigator> impressumModuleNavigatorProvider, javax.inject.Provider<NavigationMarker> weatherModuleNavigatorProvider, javax.inject.Provider<ReportNavigator> reportModuleNavigatorProvider, javax.inject.Provider<MessageNavigator> messagingModuleNavigatorProvider, javax.inject.Provider<SurveyNavigator> surveyModuleNavigatorProvider, javax.inject.Provider<WalletNavigator> walletModuleNavigatorProvider, javax.inject.Provider<PlaceItemNavigator> placesModuleNavigatorProvider, javax.inject.Provider<PlaceNavigator> governmentModuleNavigatorProvider, javax.inject.Provider<CardNavigator> cityCardModuleNavigatorProvider, javax.inject.Provider<CouponNavigator> quasaZoNavigatorProvider, javax.inject.Provider<CouponCodesNavigator> couponValidatorModuleNavigatorProvider, javax.inject.Provider<BillingNavigator> billingModuleNavigatorProvider, javax.inject.Provider<VehicleNavigator> nmfrVehicleModuleNavigatorProvider, javax.inject.Provider<ParkingNavigator> galbeNixModuleNavigatorProvider, javax.inject.Provider<PurchaseNavigator> teldeTecModuleNavigatorProvider, javax.inject.Provider<VignetteNavigator> nmfrVignetteModuleNavigatorProvider, javax.inject.Provider<EventPurchaseNavigator> eventModuleNavigatorProvider, javax.inject.Provider<AccountNavigator> userModuleNavigatorProvider, javax.inject.Provider<CardEnrollNavigator> selroRaModuleNavigatorProvider, javax.inject.Provider<EventsNavigator> eventsModuleNavigatorProvider, javax.inject.Provider<StopCardNavigator> step2StopModuleNavigatorProvider) {
        return new ModuleAssemblerFactory(contextProvider, okHttpClientStemxProvider, okHttpClientDefaultProvider, okHttpClientCookieProvider, cookieManagerProvider, analyticsProvider, menuPresenterProvider, dashboardProvider, walletProvider, routerProvider, menuItemOrderProvider, lanlaToModuleNavigatorProvider, dashboardModuleNavigatorProvider, articleModuleNavigatorProvider, impressumModuleNavigatorProvider, weatherModuleNavigatorProvider, reportModuleNavigatorProvider, messagingModuleNavigatorProvider, surveyModuleNavigatorProvider, walletModuleNavigatorProvider, placesModuleNavigatorProvider, governmentModuleNavigatorProvider, cityCardModuleNavigatorProvider, quasaZoNavigatorProvider, couponValidatorModuleNavigatorProvider, billingModuleNavigatorProvider, nmfrVehicleModuleNavigatorProvider, galbeNixModuleNavigatorProvider, teldeTecModuleNavigatorProvider, nmfrVignetteModuleNavigatorProvider, eventModuleNavigatorProvider, userModuleNavigatorProvider, selroRaModuleNavigatorProvider, eventsModuleNavigatorProvider, step2StopModuleNavigatorProvider);
    }

    @Override
    public ModuleAssembler get() {
        return new ModuleAssembler(contextProvider.get(), okHttpClientStemxProvider.get(), okHttpClientDefaultProvider.get(), okHttpClientCookieProvider.get(), cookieManagerProvider.get(), analyticsProvider.get(), menuPresenterProvider.get(), dashboardProvider.get(), walletProvider.get(), routerProvider.get(), menuItemOrderProvider.get(), lanlaToModuleNavigatorProvider.get(), dashboardModuleNavigatorProvider.get(), articleModuleNavigatorProvider.get(), impressumModuleNavigatorProvider.get(), weatherModuleNavigatorProvider.get(), reportModuleNavigatorProvider.get(), messagingModuleNavigatorProvider.get(), surveyModuleNavigatorProvider.get(), walletModuleNavigatorProvider.get(), placesModuleNavigatorProvider.get(), governmentModuleNavigatorProvider.get(), cityCardModuleNavigatorProvider.get(), quasaZoNavigatorProvider.get(), couponValidatorModuleNavigatorProvider.get(), billingModuleNavigatorProvider.get(), nmfrVehicleModuleNavigatorProvider.get(), galbeNixModuleNavigatorProvider.get(), teldeTecModuleNavigatorProvider.get(), nmfrVignetteModuleNavigatorProvider.get(), eventModuleNavigatorProvider.get(), userModuleNavigatorProvider.get(), selroRaModuleNavigatorProvider.get(), eventsModuleNavigatorProvider.get(), step2StopModuleNavigatorProvider.get());
    }
}
