/*
 * Builds an image repository from the configured server base URL, coupon validation service and
 * HTTP client; each getArticleRepository call creates a new factory and repository, with no
 * caching.
 */
package app.article.di

import app.coupon.service.CouponValidationService
import app.image.ImageRepository
import com.obrevik.article.ArticleModule
import media.MediaRepositoryFactory
import okhttp3.OkHttpClient

class ArticleRepositoryProvider (
    private val configuration: ArticleModule.Configuration,
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient
) {
    fun getArticleRepository(): ImageRepository {
        val mediaRepositoryFactory = MediaRepositoryFactory(configuration.serverBaseUrl, userService, okHttpClient)
        return mediaRepositoryFactory.createMediaRepository()
    }
}
