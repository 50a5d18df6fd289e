/*
 * Builds an image repository for the government feature from the configured server base URL, the
 * aliased user service and an HTTP client.
 */
package app.government

import app.image.ImageRepository
import com.obrevik.government.GovernmentModule
import media.MediaRepositoryFactory
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService as UserService

class GovernmentFeatureProvider(
    private val configuration: GovernmentModule.GovernmentConfiguration,
    private val userService: UserService,
    private val okHttpClient: OkHttpClient
) {

    /**
     * A new MediaRepositoryFactory is built on every call.
     */
    fun createGovernmentFeature(): ImageRepository =
        MediaRepositoryFactory(
            configuration.serverBaseUrl,
            userService,
            okHttpClient
        ).createMediaRepository()
}
