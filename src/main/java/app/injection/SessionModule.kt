/*
 * Builds a media repository from the configuration, the user service and a shared OkHttpClient;
 * each call of createSessionService creates a new factory and a new repository.
 */
package app.injection

import app.coupon.service.CouponValidationService
import media.MediaRepositoryFactory
import com.obrevik.lanlato.LanlaToModule
import okhttp3.OkHttpClient

public class SessionModule(
    private val configuration: LanlaToModule.LanlaToModuleConfiguration,
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient
) {

   fun createSessionService() = MediaRepositoryFactory(
        serverBaseUrl = configuration.groupTextId,
        userService = userService,
        okHttpClient = okHttpClient
    ).createMediaRepository()

}
