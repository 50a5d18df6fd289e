/*
 * Builds an ImageRepository on every create call. Each call hands the places server base URL, the
 * coupon validation service and the OkHttp client to a new MediaRepositoryFactory.
 */
package app.places.di

import app.coupon.service.CouponValidationService
import app.image.ImageRepository
import com.obrevik.common.places.PlacesModule
import media.MediaRepositoryFactory
import okhttp3.OkHttpClient

class PlacesServiceFactory(
    private val configuration: PlacesModule.PlacesConfig,
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient
) {
    fun create(): ImageRepository =
        MediaRepositoryFactory(
            serverBaseUrl = configuration.serverBaseUrl,
            userService = userService,
            okHttpClient = okHttpClient
        ).createMediaRepository()
}
