package eventticket

import com.obrevik.events.EventsModule

object EventTicketListInjector {
    @JvmStatic
    fun injectConfiguration(instance: EventTicketListFragment, configuration: EventsModule.Configuration) {
        instance.configuration = configuration
    }
}
