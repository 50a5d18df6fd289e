/*
 * Declares a places module that also supplies menu entries, and its configuration: map position,
 * zoom, enablement, server URL and an optional map menu item.
 */
package com.obrevik.common.places

import app.ui.MenuItem2
import app.ui.MenuProvider

interface PlacesModule : MenuProvider {

    interface PlacesConfig {

        enum class Mode {
            DEFAULT
        }

        val latitude: Double
        val longitude: Double
        val zoomLevel: Int
        val isEnabled: Boolean
        val serverBaseUrl: String
        val mapOptions: MenuItem2?
    }
}
