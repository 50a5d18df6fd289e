/*
 * Menu provider for the impressum section. It builds a Dagger component when constructed, from a
 * scope that holds this module, its configuration and the terms navigator. It exposes a single
 * optional root menu item and a map from route paths to factories that create fragments. refresh
 * stores this object as the companion instance, so instance may be read only after some module has
 * been refreshed.
 */
package com.obrevik.impressum

import android.os.Bundle
import app.events.factory.DaggerImpressumComponent
import app.impressum2.ImpressumScope
import app.impressum.ImpressumFragment
import app.coupon.model.LegalDocumentType
import app.navigation3.TermsNavigator
import resources.TitleResources
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import webview.WebViewFragment

class ImpressumModule(private val configuration: Configuration2,
                      impressumModuleNavigator: TermsNavigator) : MenuProvider {
  /**
   * The class is final, so this is always "ImpressumModule", and title returns it.
   */
  private val name = javaClass.simpleName

  val component = DaggerImpressumComponent.builder()
      .scope(ImpressumScope(this, configuration, impressumModuleNavigator))
      .build()

  override val title get() = name
  /**
   * Gives an empty list when the configuration has no root module.
   */
  override val items get() = listOfNotNull(configuration.rootModule)

  interface Configuration2 {
    val rootModule: MenuItem2?
    val isEnabled: Boolean
    val isTrackingEnabled: Boolean
  }

  companion object {
    /**
     * Reading this before any refresh call throws, because it is lateinit.
     */
    lateinit var instance: ImpressumModule
      private set
  }

  override fun refresh() {
    instance = this
  }

  /**
   * The map and its entries are rebuilt on every read, and each factory call creates a new
   * fragment.
   */
  override val actions: Map<String, () -> BaseAppBarFragment>
    get() = mapOf(
        "/impressum" to { ImpressumFragment() },
        "/impressum/data_processing" to {
          // Both legal routes use the same WebView arguments and differ only in the document type
          // name and the app bar title resource.
          WebViewFragment().apply {
            arguments = Bundle().apply {
              putBoolean("is_subscreen", true)
              putString(
                  "content_group_label",
                  LegalDocumentType.DATA_PROCESSING_POLICY.name
              )
              putInt("appbar_title_resource_id", TitleResources.DATA_PROCESSING)
            }
          }
        },
        "/impressum/terms_and_conditions" to {
          WebViewFragment().apply {
            arguments = Bundle().apply {
              putBoolean("is_subscreen", true)
              putString(
                  "content_group_label",
                  LegalDocumentType.APP_TERMS_AND_CONDITIONS.name
              )
              putInt("appbar_title_resource_id", TitleResources.TERMS_AND_CONDITIONS)
            }
          }
        })
}
