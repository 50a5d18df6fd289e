/*
 * Keeps the router and four module navigators given at construction and returns each one through a
 * matching getter, so every consumer receives the same instances. The context and the banner
 * module are stored as private fields, but no getter exposes them.
 */
package app.banner

import android.content.Context
import app.navigation3.ArticleNavigator
import app.navigation3.CouponNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import app.ui.Navigator
import com.obrevik.banner.BannerModule

class NavigationDependencies(
    private val context: Context,
    private val module: BannerModule,
    router: Navigator,
    lanlaToModuleNavigator: TabNavigator,
    articleModuleNavigator: ArticleNavigator,
    quasaZoNavigator: CouponNavigator,
    placesModuleNavigator: PlaceItemNavigator
) {
    private val router: Navigator = router
    /**
     * The TabNavigator arrives as lanlaToModuleNavigator, and getTabNavigator returns it.
     */
    private val lanlaToNavigator = lanlaToModuleNavigator
    private val articleNavigator = articleModuleNavigator
    /**
     * The CouponNavigator arrives as quasaZoNavigator, and getCouponNavigator returns it.
     */
    private val couponNavigator = quasaZoNavigator
    private val placesNavigator = placesModuleNavigator

    fun getRouter(): Navigator {
        return router
    }

    fun getTabNavigator(): TabNavigator {
        return lanlaToNavigator
    }

    fun getArticleNavigator(): ArticleNavigator {
        return articleNavigator
    }

    fun getCouponNavigator(): CouponNavigator {
        return couponNavigator
    }

    fun getPlacesNavigator(): PlaceItemNavigator {
        return placesNavigator
    }
}
