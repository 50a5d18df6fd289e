/*
 * Declares one call that returns the city card module's DashboardItem.
 */
package citycard.di

import app.ui.DashboardItem

interface CityCardModuleProvider {
    fun getCityCardDependencies(): DashboardItem
}
