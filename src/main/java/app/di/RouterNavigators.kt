/*
 * Turns one Navigator into feature-specific navigator interfaces, each backed by a concrete
 * dispatcher class from a module package. Every factory except the tab one looks up that class's
 * public constructor taking a Navigator, invokes it with the given router and casts the result to
 * the requested interface. Any Exception on that path becomes null, so each feature can be absent
 * on its own. The tab navigator is built by a direct constructor call and is never null. The
 * object holds no state, so each call yields a fresh instance and the methods can be called in any
 * order.
 */
package app.di

import app.navigation3.AccountNavigator
import app.navigation3.ArticleNavigator
import app.navigation3.BillingNavigator
import app.navigation3.CardEnrollNavigator
import app.navigation3.CardNavigator
import app.navigation3.CouponCodesNavigator
import app.navigation3.CouponNavigator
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
import app.navigation3.VehicleNavigator
import app.navigation3.VignetteNavigator
import app.navigation3.WalletNavigator
import app.ui.Navigator
import com.obrevik.article.RouterDispatcherArticleModuleNavigator
import com.obrevik.billing.RouterDispatcherBillingModuleNavigator
import com.obrevik.citycard.RouterDispatcherCityCardModuleNavigator
import com.obrevik.coupon.RouterDispatcherQuasaZoNavigator
import com.obrevik.couponvalidator.RouterDispatcherCouponValidatorModuleNavigator
import com.obrevik.dashboard.RouterDispatcherDashboardModuleNavigator
import com.obrevik.events.RouterDispatcherEventModuleNavigator
import com.obrevik.brineren.RouterDispatcherEventsModuleNavigator
import com.obrevik.government.RouterDispatcherGovernmentModuleNavigator
import com.obrevik.impressum.RouterDispatcherImpressumModuleNavigator
import com.obrevik.messaging.RouterDispatcherMessagingModuleNavigator
import com.obrevik.galbenix.RouterDispatcherGalbeNixModuleNavigator
import com.obrevik.teldetec.RouterDispatcherTeldeTecModuleNavigator
import com.obrevik.nmfrvehicle.RouterDispatcherNmfrVehicleModuleNavigator
import com.obrevik.nmfrvignette.RouterDispatcherNmfrVignetteModuleNavigator
import com.obrevik.places.RouterDispatcherPlacesModuleNavigator
import com.obrevik.report.RouterDispatcherReportModuleNavigator
import com.obrevik.step2stop.RouterDispatcherStep2StopModuleNavigator
import com.obrevik.selrora.RouterDispatcherSelroRaModuleNavigator
import com.obrevik.survey.RouterDispatcherSurveyModuleNavigator
import com.obrevik.lanlato.RouterDispatcherLanlaToModuleNavigator
import com.obrevik.user.RouterDispatcherUserModuleNavigator
import com.obrevik.wallet.RouterDispatcherWalletModuleNavigator
import com.obrevik.weather.RouterDispatcherWeatherModuleNavigator

// Optional module navigators are created reflectively; a module that cannot be instantiated yields null.
object RouterNavigators {
    @JvmStatic
    fun createTabNavigator(router: Navigator): TabNavigator =
        RouterDispatcherLanlaToModuleNavigator(router)

    /**
     * Place navigation is served by the government module's dispatcher, not the places package;
     * the places dispatcher backs createPlaceItemNavigator further down.
     */
    @JvmStatic
    fun createPlaceNavigator(router: Navigator): PlaceNavigator? =
        try {
            // getConstructor finds only a public constructor whose single parameter type is
            // exactly Navigator. A missing match throws NoSuchMethodException, and an exception
            // thrown inside the constructor arrives wrapped in InvocationTargetException; the
            // catch below handles both.
            RouterDispatcherGovernmentModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as PlaceNavigator
        } catch (e: Exception) {
            // Also returned on a ClassCastException, which happens when the dispatcher does not
            // implement PlaceNavigator.
            null
        }

    /**
     * Named without the create prefix its neighbours use, but built the same way, from the
     * dashboard module's dispatcher.
     */
    @JvmStatic
    fun dashboardNavigator(router: Navigator): DashboardNavigator? =
        try {
            RouterDispatcherDashboardModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as DashboardNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * The card navigator comes from the citycard package's dispatcher; null means that dispatcher
     * could not be built or cast.
     */
    @JvmStatic
    fun createCardNavigator(router: Navigator): CardNavigator? =
        try {
            RouterDispatcherCityCardModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as CardNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Event listing uses the dispatcher from the brineren package, while
     * createEventPurchaseNavigator uses the one from the events package, so the two are easy to
     * confuse when editing.
     */
    @JvmStatic
    fun createEventsNavigator(router: Navigator): EventsNavigator? =
        try {
            RouterDispatcherEventsModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as EventsNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Event purchase flow comes from the events package's dispatcher and can be null independently
     * of the events listing navigator.
     */
    @JvmStatic
    fun createEventPurchaseNavigator(router: Navigator): EventPurchaseNavigator? =
        try {
            RouterDispatcherEventModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as EventPurchaseNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Terms navigation is backed by the impressum module's dispatcher.
     */
    @JvmStatic
    fun createTermsNavigator(router: Navigator): TermsNavigator? =
        try {
            RouterDispatcherImpressumModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as TermsNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Messaging module dispatcher, cast to MessageNavigator.
     */
    @JvmStatic
    fun createMessageNavigator(router: Navigator): MessageNavigator? =
        try {
            RouterDispatcherMessagingModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as MessageNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Parking navigation is provided by the GalbeNix module's dispatcher.
     */
    @JvmStatic
    fun createParkingNavigator(router: Navigator): ParkingNavigator? =
        try {
            RouterDispatcherGalbeNixModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as ParkingNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Vehicle navigation uses the NmfrVehicle dispatcher and is built separately from vignettes,
     * so either can be present without the other.
     */
    @JvmStatic
    fun createVehicleNavigator(router: Navigator): VehicleNavigator? =
        try {
            RouterDispatcherNmfrVehicleModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as VehicleNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Vignette navigation uses the NmfrVignette dispatcher, the counterpart to
     * createVehicleNavigator.
     */
    @JvmStatic
    fun createVignetteNavigator(router: Navigator): VignetteNavigator? =
        try {
            RouterDispatcherNmfrVignetteModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as VignetteNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Purchase navigation is supplied by the TeldeTec module's dispatcher.
     */
    @JvmStatic
    fun createPurchaseNavigator(router: Navigator): PurchaseNavigator? =
        try {
            RouterDispatcherTeldeTecModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as PurchaseNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Article module dispatcher, cast to ArticleNavigator.
     */
    @JvmStatic
    fun createArticleNavigator(router: Navigator): ArticleNavigator? =
        try {
            RouterDispatcherArticleModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as ArticleNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Billing module dispatcher, cast to BillingNavigator.
     */
    @JvmStatic
    fun createBillingNavigator(router: Navigator): BillingNavigator? =
        try {
            RouterDispatcherBillingModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as BillingNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * The NavigationMarker is produced from the weather module's dispatcher; if that class does
     * not implement NavigationMarker, the cast fails and null is returned.
     */
    @JvmStatic
    fun createNavigationMarker(router: Navigator): NavigationMarker? =
        try {
            RouterDispatcherWeatherModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as NavigationMarker
        } catch (e: Exception) {
            null
        }

    /**
     * CouponNavigator comes from the coupon package's RouterDispatcherQuasaZoNavigator, a
     * different class from the couponvalidator dispatcher behind couponValidatorNavigator.
     */
    @JvmStatic
    fun createCouponNavigator(router: Navigator): CouponNavigator? =
        try {
            RouterDispatcherQuasaZoNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as CouponNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Survey module dispatcher, cast to SurveyNavigator.
     */
    @JvmStatic
    fun createSurveyNavigator(router: Navigator): SurveyNavigator? =
        try {
            RouterDispatcherSurveyModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as SurveyNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Report module dispatcher, cast to ReportNavigator.
     */
    @JvmStatic
    fun createReportNavigator(router: Navigator): ReportNavigator? =
        try {
            RouterDispatcherReportModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as ReportNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Card enrollment is provided by the selrora package's dispatcher.
     */
    @JvmStatic
    fun createCardEnrollNavigator(router: Navigator): CardEnrollNavigator? =
        try {
            RouterDispatcherSelroRaModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as CardEnrollNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * StopCardNavigator is backed by the step2stop module's dispatcher.
     */
    @JvmStatic
    fun createStopCardNavigator(router: Navigator): StopCardNavigator? =
        try {
            RouterDispatcherStep2StopModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as StopCardNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Returns CouponCodesNavigator, built from the couponvalidator dispatcher; the declared return
     * type decides the cast, not the function name.
     */
    @JvmStatic
    fun couponValidatorNavigator(router: Navigator): CouponCodesNavigator? =
        try {
            RouterDispatcherCouponValidatorModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as CouponCodesNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Account navigation comes from the user module's dispatcher.
     */
    @JvmStatic
    fun createAccountNavigator(router: Navigator): AccountNavigator? =
        try {
            RouterDispatcherUserModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as AccountNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * Wallet module dispatcher, cast to WalletNavigator.
     */
    @JvmStatic
    fun createWalletNavigator(router: Navigator): WalletNavigator? =
        try {
            RouterDispatcherWalletModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as WalletNavigator
        } catch (e: Exception) {
            null
        }

    /**
     * PlaceItemNavigator comes from the same places package as the factory in PlacesModuleLoader.
     * Each is loaded in its own try block, so one can be null while the other exists.
     */
    @JvmStatic
    fun createPlaceItemNavigator(router: Navigator): PlaceItemNavigator? =
        try {
            RouterDispatcherPlacesModuleNavigator::class.java
                .getConstructor(Navigator::class.java)
                .newInstance(router) as PlaceItemNavigator
        } catch (e: Exception) {
            null
        }
}
