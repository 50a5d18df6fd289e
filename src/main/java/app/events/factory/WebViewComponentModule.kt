package app.events.factory

import app.coupon.service.CouponValidationService
import com.obrevik.webview.WebViewModule
import content.factory.ContentRepositoryFactory
import okhttp3.OkHttpClient
import webview.WebViewPresenter
import webview.content.ContentServiceFactory

/** What the web view component builds its screens' presenters from. */
class WebViewComponentModule(
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient,
    private val configuration: WebViewModule.ModuleConfig,
) {
    fun provideWebViewPresenter(): WebViewPresenter = WebViewPresenter(
        ContentRepositoryFactory().createContentRepository(
            ContentServiceFactory(userService, okHttpClient, configuration).createContentService()
        )
    )
}
