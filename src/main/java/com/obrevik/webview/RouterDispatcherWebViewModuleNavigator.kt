/*
 * Builds a webview route from a title resource id and an escaped URL, then dispatches it through
 * the router.
 */
package com.obrevik.webview

import androidx.annotation.Keep
import app.ui.Navigator
import app.ui.escapeQueryMarker

@Keep
class RouterDispatcherWebViewModuleNavigator(private val router: Navigator) {

    fun webView(windowText: Int, url: String) {
        router.dispatch(
            "/webview/${windowText}/${url.escapeQueryMarker()}"
        )
    }
}
