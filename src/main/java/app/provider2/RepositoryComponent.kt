/*
 * Declares a component accessor named repository that returns a WifiDashboardItem.
 */
package app.provider2

import dashboard.wifi.WifiDashboardItem

interface RepositoryComponent {
    fun repository(): WifiDashboardItem
}
