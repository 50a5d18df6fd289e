/*
 * Declares a single callback that hands a TorviRioFragment back as a result.
 */
package app.interaction

import torvirio.ui.TorviRioFragment

interface InteractorCallback  {
    fun onResult(fragment: TorviRioFragment)
}
