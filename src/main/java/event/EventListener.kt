/*
 * Declares a single callback, onEvent, that receives a CompletedFragment.
 */
package event

import completed.CompletedFragment

interface EventListener {
    fun onEvent(completeFragment: CompletedFragment)
}
