/*
 * Builds a content service through ContentServiceModule.create, reusing the user module's API, the
 * given OkHttpClient and the configured server base URL; each call builds a new module and keeps
 * only its service.
 */
package app.network2

import com.obrevik.contentservice.ContentServiceModule
import com.obrevik.user.UserModule
import okhttp3.OkHttpClient

public class ContentServiceProvider(
    private val userModule: UserModule,
    private val okHttpClient: OkHttpClient,
    private val configuration: UserModule.UserModuleConfiguration
) {
    public fun createContentService() =
        ContentServiceModule.create(
            userServiceApi = userModule.userServiceApi,
            okHttpClient = okHttpClient,
            apiBaseUrl = configuration.serverBaseUrl
        ).contentService
}
