/*
 * Adapts a core Navigator to MessageNavigator by turning messaging actions into route dispatches.
 * The route strings match the keys in MessagingModule's actions map.
 */
package com.obrevik.messaging

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import core.Navigator
import app.navigation3.MessageNavigator

@Keep
public class RouterDispatcherMessagingModuleNavigator(
  private val router: Navigator
) : MessageNavigator {

  /**
   * A plain id travels under "id" while a Parcelable travels under "message_item", so the details
   * screen has to check both keys.
   */
  public fun messageDetails(messageId: String) {
    router.dispatch("/user/notification_details", Bundle().apply { putString("id", messageId) })
  }

  override fun messageDetails(messageItem: Parcelable) {
    router.dispatch("/user/notification_details",
        Bundle().apply { putParcelable("message_item", messageItem) })
  }

  public fun back() {
    router.navigateUp()
  }

  public fun messageList() {
    router.resetStack("/user/notifications")
  }

  public fun messageListRefreshed() {
    router.backUntil("/user/notifications")
  }
}
