/*
 * Internal contract requiring implementers to expose a Navigable as their dependencies.
 */
package app.banner

import app.navigation5.Navigable

internal interface BannerDependencies {
    val dependencies: Navigable
}
