/*
 * Declares the EventSink, named router, that implementations must supply.
 */
package app.impressum2

import app.sink.EventSink

interface ImpressumDependencies {
    val router: EventSink
}
