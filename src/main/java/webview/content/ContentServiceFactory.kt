/*
 * Builds an ArticleRepository by passing the coupon service, HTTP client and configured server
 * base URL to ContentServiceModule.create and taking its contentService; each call builds a new
 * module.
 */
package webview.content

import app.article.group.ArticleRepository
import app.coupon.service.CouponValidationService
import com.obrevik.contentservice.ContentServiceModule
import com.obrevik.webview.WebViewModule
import okhttp3.OkHttpClient

class ContentServiceFactory(
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient,
    private val configuration: WebViewModule.ModuleConfig,
) {
    fun createContentService(): ArticleRepository {
        return ContentServiceModule.create(
            userService, okHttpClient, configuration.serverBaseUrl).contentService
    }
}
