/*
 * Maps each StopCardNavigator request onto a router call with a fixed route string. These strings
 * are the same keys that Step2StopModule.actions turns into fragments.
 */
package com.obrevik.step2stop

import androidx.annotation.Keep
import app.navigation3.StopCardNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherStep2StopModuleNavigator(private val router: Navigator) : StopCardNavigator {
  override fun connect() {
    router.resetStack("/step2stop/connect")
  }

  override fun step2StopCardDetails() {
    router.resetStack("/step2stop/details")
  }

  override fun step2StopCardDetailsReplace() {
    router.backUntil("/step2stop/details")
  }

  override fun step2StopCompleted() {
    router.backUntil("/step2stop/connect-completed")
  }
}
