/*
 * Sets up push messaging when the menu-provider host calls refresh. refresh first builds a
 * dependency component from the context, the coupon validation service, the OkHttp client and the
 * configuration, then injects it into this object, which fills pushTokenRegistrar. After that it
 * registers two notification channels, a default and a final one, whose IDs, names and
 * descriptions come from string resources. The module adds no screens of its own: actions is empty
 * and the title is the class's simple name.
 */
package com.obrevik.push

import android.content.Context
import app.context.ContextHolder
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider
import app.ui.NotificationChannels
import app.push2.PushComponentBuilder
import app.push2.PushConfigHolder
import app.push2.PushModuleContext
import app.push2.PushNetworkModule
import fcm.R
import javax.inject.Inject
import okhttp3.OkHttpClient
import app.push.PushTokenRegistrar
import app.coupon.service.CouponValidationService

class PushModule(
    private val context: Context,
    private val userService: CouponValidationService,
    private val okHttpClient: OkHttpClient,
    private val configuration: PushConfiguration
) : MenuProvider {

    /**
     * This stays unset until refresh has run the injection; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var pushTokenRegistrar : PushTokenRegistrar
    private val tag = javaClass.simpleName

    /**
     * Supplies the server base URL; the same instance goes to both the config holder and the
     * network module in refresh.
     */
    interface PushConfiguration {
        val serverBaseUrl: String
    }

    /**
     * The default channel ID registered here is the same resource the messaging service falls back
     * to when a message names no channel.
     */
    private fun createNotificationChannels() {
        context.apply {
            val defaultChannelId = getString(R.string.defaultNotificationChannelId)
            val defaultChannelName = getString(R.string.defaultNotificationChannelName)
            val defaultChannelDescription = getString(R.string.defaultNotificationChannelDescription)

            NotificationChannels.createChannel(context,
                defaultChannelId,
                defaultChannelName,
                defaultChannelDescription)

            val finalChannelId = getString(R.string.finalNotificationChannelId)
            val finalChannelName = getString(R.string.finalNotificationChannelName)
            val finalChannelDescription = getString(R.string.finalNotificationChannelDescription)

            NotificationChannels.createChannel(context,
                finalChannelId,
                finalChannelName,
                finalChannelDescription)
        }
    }

    /**
     * The component receives this module itself through PushModuleContext, and the channels are
     * only created after injection has finished.
     */
    override fun refresh() {
        PushComponentBuilder.builder()
            .pushConfigHolder(PushConfigHolder(configuration))
            .networkModule(PushNetworkModule(userService, configuration, okHttpClient))
            .appModule(PushModuleContext(this, userService))
            .pushModule(ContextHolder(context))
            .build()
            .inject(this)

        createNotificationChannels()
    }

    override val title get() = tag

    override val actions : Map<String, () -> BaseAppBarFragment> = emptyMap()

}
