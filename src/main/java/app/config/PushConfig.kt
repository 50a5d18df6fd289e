/*
 * Gives the push module the v1 server base URL, fixed at compile time.
 */
package app.config

import com.obrevik.push.PushModule

object PushConfig: PushModule.PushConfiguration {
    private val baseUrl = "https://city-portal.example/api/v1/"

    override val serverBaseUrl: String get() {
        return baseUrl
    }
}
