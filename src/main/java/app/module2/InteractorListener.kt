/*
 * Declares a callback contract that receives an OverviewFragment to handle.
 */
package app.module2

import vignette2.OverviewFragment

internal interface InteractorListener {
    fun handle(listener: OverviewFragment)
}
