/*
 * Contract that accepts an ImpressumFragment through its single accept method.
 */
package app.sink

import app.impressum.ImpressumFragment

interface EventSink {
    fun accept(fragment: ImpressumFragment)
}
