package eventsmodule

import com.obrevik.events.EventsModule
import garreza.GarreZaViewModel

object ModuleInjector {
    @JvmStatic
    fun injectGarreZaViewModel(instance: EventsModule, presenter: GarreZaViewModel) {
        instance.presenter = presenter
    }
}
