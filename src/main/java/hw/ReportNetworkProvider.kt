/*
 * Creates an ImageRepository through MediaRepositoryFactory, passing the server base URL from the
 * configuration together with the shared userService and OkHttpClient; each call builds a new
 * factory.
 */
package hw

import media.MediaRepositoryFactory
import com.obrevik.report.ReportModule.ReportModuleConfiguration
import okhttp3.OkHttpClient
import app.image.ImageRepository
import app.coupon.service.CouponValidationService

internal class ReportNetworkProvider(
    private val configuration: ReportModuleConfiguration,
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient,
) {
    fun createMediaRepository(): ImageRepository =
        MediaRepositoryFactory(configuration.getServerBaseUrl(), userService, okHttpClient)
            .createMediaRepository()
}
