package events

import com.obrevik.events.EventsModule

/**
 * Holds the configuration of the Events module.
 */
class EventsModuleConfig(configuration: EventsModule.Configuration) {

    /**
     * Exposes the configuration passed at construction, unchanged.
     */
    val configuration: EventsModule.Configuration = configuration
}
