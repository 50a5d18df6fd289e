/*
 * Declares two dashboard actions: going back and opening the dashboard editor.
 */
package app.navigation3

interface DashboardNavigator {
    fun back()
    fun editDashboard()
}
