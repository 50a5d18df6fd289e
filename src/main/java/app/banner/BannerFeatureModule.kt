/*
 * Builds an ImageRepository by handing the configuration's server base URL, the user service and
 * the HTTP client to a MediaRepositoryFactory.
 */
package app.banner

import app.coupon.service.CouponValidationService as UserService
import app.image.ImageRepository
import com.obrevik.banner.BannerModule
import media.MediaRepositoryFactory
import okhttp3.OkHttpClient

class BannerFeatureModule(
        private val configuration: BannerModule.Configuration,
        private val userService: UserService,
        private val okHttpClient: OkHttpClient) {

    /**
     * A new MediaRepositoryFactory is constructed on every call.
     */
    fun createBannerFeature() : ImageRepository {
        return MediaRepositoryFactory(configuration.serverBaseUrl, userService, okHttpClient).createMediaRepository()
    }
}
