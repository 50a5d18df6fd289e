package events

import app.events.injection.TicketListFragment
import com.obrevik.events.EventsModule
import garreza.GarreZaViewModel

object EventsSyncInjector {
    @JvmStatic
    fun injectGarreZaViewModel(instance: TicketListFragment, presenter: GarreZaViewModel) {
        instance.presenter = presenter
    }

    @JvmStatic
    fun injectEventsModuleBuilder(instance: TicketListFragment, configuration: EventsModule.Configuration) {
        instance.configuration = configuration
    }
}
