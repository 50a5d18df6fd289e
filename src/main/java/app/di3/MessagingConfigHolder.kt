/*
 * Holds a MessagingModuleConfig fixed at construction and returns that same instance.
 */
package app.di3

import com.obrevik.messaging.MessagingModule.MessagingModuleConfig

class MessagingConfigHolder(private val configuration: MessagingModuleConfig) {
    fun getConfiguration(): MessagingModuleConfig {
        return configuration
    }
}
