/*
 * TermsNavigator that sends the legal pages to the routes ImpressumModule registers, with the
 * bottom navigation hidden.
 */
package com.obrevik.impressum

import android.os.Bundle
import androidx.annotation.Keep
import app.navigation3.TermsNavigator
import app.ui.Navigator

@Keep
internal class RouterDispatcherImpressumModuleNavigator(
  private val router: Navigator) : TermsNavigator {
  override fun termsOfDataProcessing() {
    router.dispatch("/impressum/data_processing", Bundle().apply {
      putBoolean("hide_bottom_navigation", true)
    })
  }

  override fun termsAndConditions() {
    router.dispatch("/impressum/terms_and_conditions", Bundle().apply {
      putBoolean("hide_bottom_navigation", true)
    })
  }

  fun impressum() {
    // Unlike the two legal pages, this clears the stack down to the impressum screen instead of
    // pushing on top.
    router.resetStack("/impressum")
  }
}
