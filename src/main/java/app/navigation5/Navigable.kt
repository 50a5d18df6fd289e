/*
 * Requires implementers to expose a ViewBannerProvider as their navigator.
 */
package app.navigation5

import app.banner4.ViewBannerProvider

internal interface Navigable {
    val navigator: ViewBannerProvider
}
