package media

import app.coupon.service.CouponValidationService
import app.image.ImageRepository
import okhttp3.OkHttpClient

/**
 * This class is a factory class for creating an instance of an [ImageRepository].
 * It is used to create a [RetrofitMediaRepository] object that implements the [ImageRepository] interface.
 *
 * @param serverBaseUrl The base URL of the server to be used by the [RetrofitMediaRepository].
 * @param userService The [CouponValidationService] that is used by the [RetrofitMediaRepository] to authorize requests.
 * @param okHttpClient The [OkHttpClient] instance that is used by the [RetrofitMediaRepository] to make API calls.
 */
class MediaRepositoryFactory(
    private val serverBaseUrl: String,
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient
) {

    /**
     * Creates and returns an instance of an [ImageRepository] using the provided [serverBaseUrl],
     * [userService], and [okHttpClient] to make API calls.
     *
     * @return An instance of [ImageRepository] that can be used to fetch images from the server.
     */
    fun createMediaRepository(): ImageRepository {
        // Drops any API version segment and points the base URL at version v1
        val regex = "v[0-9]+/"
        var pattern = Regex(regex)
        val baseUrl = pattern.replace(serverBaseUrl, "") + "v1/"
        return RetrofitMediaRepository(baseUrl, userService, okHttpClient)
    }
}
