/*
 * Publishes a banner loading state stream and turns deep-link strings into calls on the injected
 * navigators. The stream comes from stateRelay, a parameterized observable whose block loads
 * banners from the BannerSource, wraps them or the failure in a BannerState, and puts Loading in
 * front. reload() submits Unit to that same observable and returns what submitParam returns.
 * handleDeepLink does not touch the state. It splits the link, picks the first path marker the
 * link contains, and calls the matching navigator.
 */
package banner3

import android.os.Bundle
import app.ids.MenuItemTextIds
import app.navigation3.ArticleNavigator
import app.navigation3.CouponNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import app.ui.Navigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable as parameterized
import banner.Banner
import banner2.BannerSource
import com.obrevik.banner.BannerModule
import io.reactivex.rxjava3.core.Observable

class BannerViewModel(
    private val interactor: BannerSource,
    private val configuration: BannerModule.Configuration,
    private val lanlaToModuleNavigator: TabNavigator,
    private val articleModuleNavigator: ArticleNavigator,
    private val quasaZoNavigator: CouponNavigator,
    private val placesModuleNavigator: PlaceItemNavigator,
    private val router: Navigator,
) : StateHolder<BannerViewModel.BannerState> {
    /**
     * Loaded is a plain class, not a data class, so two Loaded values with equal lists are not
     * equal under ==, unlike two Error values.
     */
    sealed class BannerState {
        object Loading : BannerState()
        class Loaded(val bannerList: List<Banner>) : BannerState()
        data class Error(val throwable: Throwable) : BannerState()
    }

    /**
     * onErrorReturn turns a failed load into an Error item, so the stream does not end with an
     * error. A successful load emits Loading, then Loaded(list). A failing load emits Loading,
     * then Error(throwable).
     */
    private val stateRelay: ParameterizedObservable<BannerState, Unit> = parameterized {
        interactor.loadBanners().map { BannerStateMapper.toBannerState(it) }
            .onErrorReturn(BannerStateMapper::toErrorState)
            .toObservable()
            .startWithItem(BannerState.Loading)
    }

    private object BannerStateMapper {

        fun toBannerState(bannerList: List<Banner>): BannerState = BannerState.Loaded(bannerList)
        fun toErrorState(throwable: Throwable) = BannerState.Error(throwable)
    }

    /**
     * Delegated through `by`, so reading state returns the Observable that stateRelay supplies.
     */
    override val state: Observable<BannerState> by stateRelay

    fun handleDeepLink(
        deepLink: String,
    ) {
        val links = deepLink.replace("://", "").split("/")
        // A trailing slash leaves an empty last segment, so the id is "" in that case.
        val deepLinkId = links.last()
        val deepLinkSubType = if (links.size > 1) links[1] else ""
        // Branches are tested in order and the first match wins. A link that matches none of them
        // does nothing.
        when {
            deepLink.contains("/article/") -> {
                articleModuleNavigator.articleItemDetail(
                    configuration.section,
                    deepLinkId,
                )
            }

            deepLink.contains("/coupon/") -> {
                quasaZoNavigator.couponDetails(
                    couponId = deepLinkId,
                )
            }

            deepLink.contains("/place/") -> {
                placesModuleNavigator.placeItemDetail(
                    deepLinkSubType,
                    deepLinkId,
                )
            }

            deepLink.contains("/survey/") -> {
                val bundle = Bundle().apply {
                    putString("argument_survey_guid", deepLinkId)
                }
                // The menu choice tests the normalized URL, while the branch itself was chosen by
                // the raw link.
                val normalizedUrl = router.normalizeUrl(deepLink)
                // "repeatable" is checked before "one_time". Any other survey link falls back to
                // the generic survey menu item.
                val menuId = when {
                    normalizedUrl.contains("/survey/repeatable") -> MenuItemTextIds.repeatableSurvey
                    normalizedUrl.contains("/survey/one_time") -> MenuItemTextIds.oneTimeSurvey
                    else -> MenuItemTextIds.survey
                }
                lanlaToModuleNavigator.lanlaToByMenuItemTextId(
                    menuId,
                    bundle,
                )
            }

            // These markers have no trailing slash, so any path that starts with them matches.
            // When the configuration value is null, no navigation happens.
            deepLink.contains("/nmfr_parking") -> {
                configuration.maxItems?.let { maxItems ->
                    lanlaToModuleNavigator.lanlaToByMenuItemTextId(maxItems)
                }
            }

            deepLink.contains("/nmfr_ticket") -> {
                configuration.pageSize?.let { pageSize ->
                    lanlaToModuleNavigator.lanlaToByMenuItemTextId(pageSize)
                }
            }

            deepLink.contains("/nmfr_vignette") -> {
                configuration.sortOrder?.let { sortOrder ->
                    lanlaToModuleNavigator.lanlaToByMenuItemTextId(sortOrder)
                }
            }
        }
    }

    fun reload(): ParameterizedObservable<BannerState, Unit> {
        return stateRelay.submitParam(Unit)
    }
}
