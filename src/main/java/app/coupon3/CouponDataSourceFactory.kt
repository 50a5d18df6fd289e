/*
 * Builds an ImageRepository by handing the configuration's server base URL, the validation service
 * and the HTTP client to MediaRepositoryFactory.
 */
package app.coupon3

import app.coupon.service.CouponValidationService
import app.image.ImageRepository
import com.obrevik.coupon.QuasaZo
import media.MediaRepositoryFactory
import okhttp3.OkHttpClient

internal class CouponDataSourceFactory(
    private val configuration: QuasaZo.CouponConfiguration,
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * Each call builds a new factory and repository; nothing is cached here.
     */
    fun createCouponDataSource(): ImageRepository =
        MediaRepositoryFactory(
            serverBaseUrl = configuration.serverBaseUrl,
            userService = userService,
            okHttpClient = okHttpClient,
        ).createMediaRepository()
}
