/*
 * Functional interface passing a MetroStationListFragment to its single accept method.
 */
package app.ticket

import billing.setters.MetroStationListFragment

fun interface ProductCallback {
    fun accept(fragment: MetroStationListFragment)
}
