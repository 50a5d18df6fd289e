/*
 * Wires one article section into the app's menu and routing. The constructor builds a dependency
 * component from the configuration, navigators, user service and HTTP client. The MenuProvider
 * members expose a title, an optional menu item and two route patterns. Calling refresh registers
 * the module in a shared map under its title, which find later reads, and adds the feature's
 * interactor to the dashboard when one was given. The title ties these together, since it keys
 * that map and is passed to both fragments.
 */
package com.obrevik.article

import app.article.di.ArticleComponent
import article.ArticleComponents
import app.article.di.ArticleConfigurationHolder
import app.article.di.ArticleFlow
import app.article.di.ArticleNetworkModule
import app.article.di.ArticleRepositoryProvider
import app.article4.ArticleDetailFragment
import article.list.ArticleListFragment
import app.navigation3.ArticleNavigator as ArticleModuleNavigator
import app.navigation3.TabNavigator as TabbedFrameModuleNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuItem2
import app.ui.MenuProvider

class ArticleModule(
    articleModuleNavigator: ArticleModuleNavigator?,
    private val configuration: Configuration,
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    private val dashboard: DashboardItems?,
    lanlaToModuleNavigator: TabbedFrameModuleNavigator,
) :
    MenuProvider {

    /**
     * Combines the class name with the page type text, so a page type of "news" gives
     * "ArticleModule/news" and modules with different page types get distinct keys.
     */
    private val moduleName: String =
        "${ArticleModule::class.java.simpleName}/${configuration.pageType.text}"

    /**
     * Built during construction; the !! means a null article navigator throws here, so callers
     * must pass one.
     */
    val component: ArticleComponent = ArticleComponents
        .newBuilder()
        .configuration(ArticleConfigurationHolder(configuration))
        .flow(ArticleFlow(this, articleModuleNavigator!!, lanlaToModuleNavigator))
        .networkModule(ArticleNetworkModule(configuration, userService, okHttpClient))
        .repositoryProvider(ArticleRepositoryProvider(configuration, userService, okHttpClient))
        .build()

    override fun refresh() {
        // A later module with the same title replaces the earlier entry.
        modulesByKey[title] = this
        dashboard?.add(component.articleFeature.getInteractor())
    }

    override val title: String get() = moduleName

    /**
     * Empty when the configuration has no navigation item.
     */
    override val items: List<MenuItem2> get() = listOfNotNull(configuration.navigationItem)

    /**
     * Keys are regular expressions and the map is rebuilt on every read; with page type "news",
     * "/article/news" opens the list and "/article/news/42" matches the second pattern with
     * articleId "42".
     */
    override val actions: Map<String /*regex*/, () -> BaseAppBarFragment>
        get() {
            return mapOf(
                "/article/${configuration.pageType.text}" to { ArticleListFragment.create(title) },
                "/article/${configuration.pageType.text}/(?<articleId>.*)" to { ArticleDetailFragment.newInstance(title) },
            )
        }

    interface Configuration {
        val navigationItem: MenuItem2?
        val pageType: ConfigType
        val isEnabled: Boolean
        val articleLimit: Int
        val isCached: Boolean
        val token: String
        val serverBaseUrl: String

        data class ConfigType(
            val text: String,
            val label: Int,
        )
    }

    companion object {
        // Registered modules keyed by their title.
        private val modulesByKey: MutableMap<String, ArticleModule> = mutableMapOf()

        fun find(key: String): ArticleModule? = modulesByKey[key]
    }
}
