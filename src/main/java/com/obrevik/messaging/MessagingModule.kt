/*
 * Wires the messaging feature into the app as a MenuProvider. It maps route strings to fragment
 * factories, exposes the configured menu item, and builds a dependency component from the
 * constructor's services and config. The component is built during construction. The companion
 * remembers the last module whose refresh was called.
 */
package com.obrevik.messaging

import selection.PairSource as BadgeService
import app.ui.BaseAppBarFragment
import core.MenuItem
import app.ui.MenuProvider
import app.di3.MessagingComponent as DaggerMessagingComponent
import app.di3.MessagingApiModule
import app.di3.MessagingComponent2 as MessagingComponent
import app.di3.MessagingConfigHolder
import app.di3.MessagingDependencies
import app.messaging.details.MessageDetailsFragment
import messaging.ui.MessageListFragment
import app.navigation3.MessageNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService as UserService

public class MessagingModule(
  userService: UserService,
  badgeService: BadgeService,
  okHttpClient: OkHttpClient,
  private val configuration: MessagingModuleConfig,
  messagingModuleNavigator: MessageNavigator?,
  userModuleNavigator: UserModuleNavigator,
) : MenuProvider {
  override val title: String = this::class.java.simpleName

  /**
   * The getter builds a new map on each access, and each lambda creates a new fragment every time
   * it is invoked.
   */
  public override val actions: Map<String, () -> BaseAppBarFragment>
    get() = mapOf(
      "/user/notifications" to { MessageListFragment() },
      "/user/notification_details" to { MessageDetailsFragment() }
  )

  /**
   * Empty when configuration.module is null, otherwise a single item.
   */
  override val items: List<MenuItem>
    get() =
      listOfNotNull(
          configuration.module
      )


  /**
   * This is the only place instance is set, so getInstance returns null until some module has been
   * refreshed.
   */
  override fun refresh() {
    instance = this
  }

  /**
   * The !! makes construction throw NullPointerException when messagingModuleNavigator is null,
   * even though the parameter type allows null.
   */
  public val component: MessagingComponent = DaggerMessagingComponent.builder()
    .setMessagingModule(MessagingConfigHolder(configuration))
    .setProviderModule(MessagingDependencies(this, userService, badgeService,
        messagingModuleNavigator!!, userModuleNavigator))
    .setNetworkModule(MessagingApiModule(userService, configuration, okHttpClient))
    .build()

  public interface MessagingModuleConfig {
    public val serverBaseUrl: String

    public val module: MenuItem?
  }

  public companion object {
    private var instance: MessagingModule? = null
    public fun getInstance(): MessagingModule? = instance
  }
}
