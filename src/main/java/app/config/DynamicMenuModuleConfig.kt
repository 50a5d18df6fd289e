/*
 * Singleton that hands the dynamic menu module its API root through getApiBaseUrl.
 */
package app.config

import com.obrevik.smartcity.di.modules.DynamicMenuModule

object DynamicMenuModuleConfig : DynamicMenuModule.Configuration2 {
    private val baseUrl = "https://api.townapp.example/api/"

    fun getApiBaseUrl(): String = baseUrl
}
