/*
 * Contract for objects that handle the Event2 instances passed to them.
 */
package events2

import app.event.Event2

interface EventListener {

    fun handleEvent(event: Event2)
}
